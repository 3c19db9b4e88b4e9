package com.netease.lava.nertc.sdk.encryption;

/** Sees each outgoing and incoming media packet, for custom encryption. */
public interface NERtcPacketObserver {
    boolean onSendAudioPacket(NERtcPacket packet);

    boolean onSendVideoPacket(NERtcPacket packet);

    boolean onReceiveAudioPacket(NERtcPacket packet);

    boolean onReceiveVideoPacket(NERtcPacket packet);
}
