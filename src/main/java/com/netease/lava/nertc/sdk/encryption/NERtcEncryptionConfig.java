package com.netease.lava.nertc.sdk.encryption;

/** Media encryption: mode and key, or a packet observer for custom encryption. */
public class NERtcEncryptionConfig {
    public enum EncryptionMode { GMCryptoSM4ECB, EncryptionModeCustom }

    public EncryptionMode mode = EncryptionMode.GMCryptoSM4ECB;
    public String key;
    public NERtcPacketObserver observer;
}
