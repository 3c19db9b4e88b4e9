/*
 * Each of the three callbacks names the video stream type it applies to as its last argument.
 */
package com.netease.yunxin.lite.model;

/** The engine's encoder QoS requests. */
public interface LiteSDKVideoEncoderQosObserver {
    void onRequestSendKeyFrame(int videoStreamType);

    void onBitRateUpdated(int bitrateBps, int videoStreamType);

    void onVideoCodecUpdated(int videoCodecType, int videoStreamType);
}
