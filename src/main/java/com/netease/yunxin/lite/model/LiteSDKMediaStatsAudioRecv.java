/*
 * Holds one user's audio receive statistics: a uid plus a list of per-layer stats set from native
 * code, recycled through its own static pool.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.List;

@Keep
public class LiteSDKMediaStatsAudioRecv extends NERtcAudioRecvStats {

    public static class RTCPoolImpl implements LiteMemoryPool.OnPoolCallback<LiteSDKMediaStatsAudioRecv> {
        @Override
        public void onObjectBackToPool(LiteSDKMediaStatsAudioRecv instance) {
            // Zeroing uid and emptying layers gives a reused object no user or layers from its
            // last use.
            instance.uid = 0;
            instance.layers.clear();
        }

        @Override
        public LiteSDKMediaStatsAudioRecv onObjectObtain() {
            return new LiteSDKMediaStatsAudioRecv();
        }

        private RTCPoolImpl() {}
    }

    private static final LiteMemoryPool<LiteSDKMediaStatsAudioRecv> mPool = new LiteMemoryPool<>(3, new RTCPoolImpl());

    @CalledByNative
    public static LiteSDKMediaStatsAudioRecv obtain() { return mPool.obtain(); }

    @CalledByNative
    public static void release(LiteSDKMediaStatsAudioRecv stream) { mPool.release(stream); }

    @CalledByNative
    private void setAudioLayerRecvList(List<LiteSDKMediaStatsAudioLayerRecv> video) {
        // Clearing first makes each call replace the layers rather than append. addAll copies only
        // references, so layers holds the same objects as the list passed in.
        this.layers.clear();
        this.layers.addAll(video);
    }

    @CalledByNative
    private void setUserId(long uid) {
        this.uid = uid;
    }
}
