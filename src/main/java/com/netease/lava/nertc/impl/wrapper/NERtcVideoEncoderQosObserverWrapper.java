/*
 * Relays the engine's three encoder QoS callbacks to the app's observer with the same arguments:
 * key frame requests, bitrate updates and codec updates.
 */
package com.netease.lava.nertc.impl.wrapper;

import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.yunxin.lite.model.LiteSDKVideoEncoderQosObserver;

/** Passes the engine's encoder QoS requests to the app's observer. */
public class NERtcVideoEncoderQosObserverWrapper implements LiteSDKVideoEncoderQosObserver {
    /**
     * Never null-checked, so a null observer throws on the first callback.
     */
    private final NERtcVideoEncoderQosObserver observer;

    public NERtcVideoEncoderQosObserverWrapper(NERtcVideoEncoderQosObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onRequestSendKeyFrame(int videoStreamType) {
        observer.onRequestSendKeyFrame(videoStreamType);
    }

    @Override
    public void onBitRateUpdated(int bitrateBps, int videoStreamType) {
        // Argument order is kept: the bitrate in bits per second comes first, then the stream type
        // it applies to.
        observer.onBitRateUpdated(bitrateBps, videoStreamType);
    }

    @Override
    public void onVideoCodecUpdated(int videoCodecType, int videoStreamType) {
        observer.onVideoCodecUpdated(videoCodecType, videoStreamType);
    }
}
