/*
 * Holds receive statistics for one audio layer, filled field by field from native code through
 * private setters. Instances are recycled through a shared static pool rather than allocated for
 * each report. Native code calls obtain, invokes the setters and later calls release. RTCPoolImpl
 * builds new instances for the pool and runs clear on instances coming back.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerRecvStats;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaStatsAudioLayerRecv extends NERtcAudioLayerRecvStats  {

    /**
     * The constructor is private, so only this class can create the callback handed to mPool.
     */
    public static class RTCPoolImpl implements LiteMemoryPool.OnPoolCallback<LiteSDKMediaStatsAudioLayerRecv> {
        @Override
        public void onObjectBackToPool(LiteSDKMediaStatsAudioLayerRecv instance) {
            instance.clear();
        }

        @Override
        public LiteSDKMediaStatsAudioLayerRecv onObjectObtain() {
            return new LiteSDKMediaStatsAudioLayerRecv();
        }

        private RTCPoolImpl() {}
    }

    private static final LiteMemoryPool<LiteSDKMediaStatsAudioLayerRecv> mPool = new LiteMemoryPool<>(3, new RTCPoolImpl());

    /**
     * Resets every field this class sets to zero and the stream type to main, so an instance
     * handed out again does not carry the previous layer's values.
     */
    private void clear() {
        this.streamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
        this.kbps = 0;
        this.totalFrozenTime = 0;
        this.frozenRate = 0;
        this.lossRate = 0;
        this.volume = 0;
        this.peerToPeerDelay = 0;
        this.avTimestampDiff = 0;
    }

    @CalledByNative
    public static LiteSDKMediaStatsAudioLayerRecv obtain() { return mPool.obtain(); }

    @CalledByNative
    public static void release(LiteSDKMediaStatsAudioLayerRecv stream) { mPool.release(stream); }

    @CalledByNative
    private void setLayerType(int type) {
        // Only 0 maps to the main stream; any other value, for example 1 or -1, maps to the sub
        // stream.
        this.streamType = type == 0 ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
    }

    @CalledByNative
    private void setAudioLossRate(int lossRate) {
        this.lossRate = lossRate;
    }

    @CalledByNative
    private void setAvTimestampDiff(int avTimestampDiff) {
        this.avTimestampDiff = avTimestampDiff;
    }

    @CalledByNative
    private void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    @CalledByNative
    private void setPeerToPeerDelay(int peerToPeerDelay) {
        this.peerToPeerDelay = peerToPeerDelay;
    }

    @CalledByNative
    private void setReceivedBitrate(int receivedBitrate) {
        // The native received bitrate is stored in the inherited kbps field.
        this.kbps = receivedBitrate;
    }

    @CalledByNative
    private void setTotalFrozenTime(int totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    @CalledByNative
    private void setVolume(int volume) {
        this.volume = volume;
    }
}
