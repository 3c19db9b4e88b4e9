package com.netease.lava.nertc.sdk.video;

/** The encoder's requests to the app when it encodes externally supplied frames. */
public interface NERtcVideoEncoderQosObserver {
    void onRequestSendKeyFrame(int videoStreamType);

    void onBitRateUpdated(int bitrateBps, int videoStreamType);

    void onVideoCodecUpdated(int videoCodecType, int videoStreamType);
}
