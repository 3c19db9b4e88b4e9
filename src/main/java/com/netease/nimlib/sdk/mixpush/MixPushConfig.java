package com.netease.nimlib.sdk.mixpush;

/**
 * Vendor push settings: app ids and certificate names of each vendor.
 */
public class MixPushConfig {
    public String hwAppId;
    public String hwCertificateName;
    public String honorCertificateName;
    public String fcmCertificateName;
    public String oppoAppId;
    public String oppoAppKey;
    public String oppoAppSercet;
    public String oppoCertificateName;
}
