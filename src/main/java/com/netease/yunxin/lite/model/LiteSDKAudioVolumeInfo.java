/*
 * Pooled speaker volume record: native code obtains an instance from a static pool, sets uid,
 * volume and substream volume through the annotated setters, and releases it back, where
 * RTCPoolImpl zeroes all three fields so a reused record carries no previous speaker's values.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * 说话者音量信息
 */
@Keep
public class LiteSDKAudioVolumeInfo extends NERtcAudioVolumeInfo {

    private static final LiteMemoryPool<LiteSDKAudioVolumeInfo> mPool =
            new LiteMemoryPool<>(3, new RTCPoolImpl());

    @CalledByNative
    public static LiteSDKAudioVolumeInfo obtain(){
        return mPool.obtain();
    }

    @CalledByNative
    public static void release(LiteSDKAudioVolumeInfo info){
        mPool.release(info);
    }


    @CalledByNative
    public void setSubStreamVolume(int subStreamVolume) {
        this.subStreamVolume = subStreamVolume;
    }

    @CalledByNative
    public void setUid(long uid) {
        this.uid = uid;
    }

    @CalledByNative
    public void setVolume(int volume) {
        this.volume = volume;
    }


    public static class RTCPoolImpl implements LiteMemoryPool.OnPoolCallback<LiteSDKAudioVolumeInfo>{
        @Override
        public void onObjectBackToPool(LiteSDKAudioVolumeInfo object) {
            // Zeroing here means an object obtained again starts from uid 0 and volume 0, as a new
            // one does.
            object.uid = 0;
            object.volume = 0;
            object.subStreamVolume = 0;
        }

        @Override
        public LiteSDKAudioVolumeInfo onObjectObtain() {
            return new LiteSDKAudioVolumeInfo();
        }

        private RTCPoolImpl() {}
    }
}
