/*
 * Holds an on switch, a mode, a key and a packet observer wrapper as public fields with no checks.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.encryption.NERtcPacketObserverWrapper;

/** The engine's form of NERtcEncryptionConfig. */
public class LiteSDKMediaCryptoConfig {
    public boolean enable;
    public int mode;
    public String key;
    public NERtcPacketObserverWrapper packetObserver;
}
