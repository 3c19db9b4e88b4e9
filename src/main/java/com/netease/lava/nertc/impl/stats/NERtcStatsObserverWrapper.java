/*
 * Relays media statistics from the lower SDK layer to an NERtcStatsObserver. Each callback drops a
 * null or empty report and posts the rest to the UI thread, where a private handler passes it to
 * the matching observer method. Remote audio receive reports get extra work in their handler: once
 * the observer returns, each record and its layers are handed back through their static release
 * methods.
 */
package com.netease.lava.nertc.impl.stats;

import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioLayerRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsCommon;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsNetworkQuality;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsObserver;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoSend;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcStatsObserverWrapper implements LiteSDKMediaStatsObserver {

    /**
     * Not checked for null; every handler calls it directly on the UI thread.
     */
    private final NERtcStatsObserver observer;

    public NERtcStatsObserverWrapper(NERtcStatsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onCommonStats(final LiteSDKMediaStatsCommon common) {
        if (common == null) return;
        ThreadUtils.runOnUiThread(() -> handleCommonStats(common));
    }

    @Override
    public void onVideoSendStats(final LiteSDKMediaStatsVideoSend send) {
        // A send report with no video layers is dropped; videoLayers must be non-null here or the
        // emptiness check itself throws.
        if (send == null || send.videoLayers.isEmpty()) return;
        ThreadUtils.runOnUiThread(() -> handleVideoSendStats(send));
    }

    @Override
    public void onVideoRecvStats(final LiteSDKMediaStatsVideoRecv[] recvs) {
        if (recvs == null || recvs.length == 0) return;
        ThreadUtils.runOnUiThread(() -> handleVideoRecvStats(recvs));
    }

    @Override
    public void onNetworkQuality(final LiteSDKMediaStatsNetworkQuality[] qualitys) {
        if (qualitys == null || qualitys.length == 0) return;
        ThreadUtils.runOnUiThread(() -> handleNetworkQuality(qualitys));
    }

    @Override
    public void onAudioRecvStats(final LiteSDKMediaStatsAudioRecv[] recvs) {
        if (recvs == null || recvs.length == 0) return;
        ThreadUtils.runOnUiThread(() -> handleAudioRecvStats(recvs));
    }

    @Override
    public void onAudioSendStats(final LiteSDKMediaStatsAudioSend send) {
        // Same rule as video send: a report whose audioLayers list is empty never reaches the
        // observer.
        if (send == null || send.audioLayers.isEmpty()) return;
        ThreadUtils.runOnUiThread(() -> handleAudioSendStats(send));
    }

    private void handleCommonStats(LiteSDKMediaStatsCommon common) {
        this.observer.onRtcStats(common);
    }

    private void handleVideoSendStats(LiteSDKMediaStatsVideoSend send) {
        this.observer.onLocalVideoStats(send);
    }

    private void handleVideoRecvStats(LiteSDKMediaStatsVideoRecv[] recvs) {
        this.observer.onRemoteVideoStats(recvs);
    }

    private void handleNetworkQuality(LiteSDKMediaStatsNetworkQuality[] qualitys) {
        this.observer.onNetworkQuality(qualitys);
    }

    private void handleAudioRecvStats(LiteSDKMediaStatsAudioRecv[] recvs) {
        // Release runs after the observer returns, so the observer must not hold these records or
        // their layers past the call.
        this.observer.onRemoteAudioStats(recvs);
        for (LiteSDKMediaStatsAudioRecv recv : recvs) {
            if (!recv.layers.isEmpty()) {
                for (NERtcAudioLayerRecvStats layerRecvStats : recv.layers) {
                    // Each layer is cast back to the lower-layer type to be released, which
                    // requires every entry in layers to be that type.
                    LiteSDKMediaStatsAudioLayerRecv.release((LiteSDKMediaStatsAudioLayerRecv) layerRecvStats);
                }
            }
            // The outer record is released only after all of its layers, whether or not it had
            // any.
            LiteSDKMediaStatsAudioRecv.release(recv);
        }
    }

    private void handleAudioSendStats(LiteSDKMediaStatsAudioSend send) {
        this.observer.onLocalAudioStats(send);
    }

}
