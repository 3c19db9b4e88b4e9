package com.netease.nimlib.sdk.mixpush;

/**
 * Vendor push settings ({@code SDKOptions.mixPushConfig}): each vendor's certificate name, and
 * Huawei's app id.
 */
public class MixPushConfig {
    public String hwAppId;
    public String hwCertificateName;
    public String honorCertificateName;
    public String fcmCertificateName;
}
