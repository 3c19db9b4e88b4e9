package com.netease.nimlib.sdk.mixpush;

/**
 * Vendor push settings ({@code SDKOptions.mixPushConfig}): a channel registers at SDK init when its
 * certificate name is set.
 */
public class MixPushConfig {
    public String hwAppId;
    public String hwCertificateName;
    public String honorCertificateName;
    public String fcmCertificateName;
}
