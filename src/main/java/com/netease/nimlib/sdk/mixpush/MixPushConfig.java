package com.netease.nimlib.sdk.mixpush;

/**
 * Vendor push settings ({@code SDKOptions.mixPushConfig}): app ids and certificate names of each
 * vendor.
 */
public class MixPushConfig {
    public String hwAppId;
    public String hwCertificateName;
    public String honorCertificateName;
    public String fcmCertificateName;
}
