/*
 * Reusable audio frame that native code takes from a shared static pool, fills through its private
 * setters, hands to Java callers and then returns to the pool. Readers see the data through
 * getData and through a format adapter that reads this frame's fields on every call instead of
 * copying them. When a frame goes back to the pool, RTCPoolImpl resets every field, so a frame
 * must not be read after release.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.audio.NERtcAudioFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioType;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public class LiteSDKAudioFrame extends NERtcAudioFrame {
    private static final LiteMemoryPool<LiteSDKAudioFrame> mPool = new LiteMemoryPool<>(4, new RTCPoolImpl());
    @CalledByNative
    public static LiteSDKAudioFrame obtain(){
        return mPool.obtain();
    }

    @CalledByNative
    public static void release(LiteSDKAudioFrame frame){
        mPool.release(frame);
    }

    private int type = 0;
    private int channels;
    private int sampleRate;
    private int bytesPerSample;
    private int samplesPerChannel;
    private ByteBuffer data;
    /**
     * Created once in the constructor and kept for the frame's lifetime, so getFormat returns the
     * same adapter each time and its values change whenever the frame is refilled.
     */
    private final LiteSDKAudioFormatAdapter audioFormatAdapter;

    private LiteSDKAudioFrame(){
        this.audioFormatAdapter = new LiteSDKAudioFormatAdapter(this);
    }

    /**
     * Resets numbers to zero and drops the buffer reference, so a pooled frame keeps no caller's
     * ByteBuffer alive and a stale reader sees type 0 and null data.
     */
    private void clear(){
        this.type = 0;
        this.channels = 0;
        this.sampleRate = 0;
        this.bytesPerSample = 0;
        this.samplesPerChannel = 0;
        this.data = null;
    }

    @CalledByNative
    private void setBytesPerSample(int bytesPerSample) {
        this.bytesPerSample = bytesPerSample;
    }

    @CalledByNative
    private void setChannels(int channels) {
        this.channels = channels;
    }

    @CalledByNative
    private void setData(ByteBuffer data) {
        // Stores the given buffer reference without copying it.
        this.data = data;
    }

    @CalledByNative
    private void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @CalledByNative
    private void setSamplesPerChannel(int samplesPerChannel) {
        this.samplesPerChannel = samplesPerChannel;
    }

    @CalledByNative
    private void setType(int type) {
        this.type = type;
    }

    @Override
    public ByteBuffer getData() {
        return data;
    }

    @Override
    public NERtcAudioFormat getFormat() {
        return audioFormatAdapter;
    }

    public static class LiteSDKAudioFormatAdapter extends NERtcAudioFormat{
        private final LiteSDKAudioFrame core;

        @Override
        public int getBytesPerSample() {
            return core.bytesPerSample;
        }

        @Override
        public int getChannels() {
            return core.channels;
        }

        @Override
        public int getSampleRate() {
            return core.sampleRate;
        }

        @Override
        public int getSamplesPerChannel() {
            return core.samplesPerChannel;
        }

        @Override
        public NERtcAudioType getType() {
            return NERtcAudioType.find(core.type);
        }

        private LiteSDKAudioFormatAdapter(LiteSDKAudioFrame core) {
            this.core = core;
        }
    }

    public static class RTCPoolImpl implements LiteMemoryPool.OnPoolCallback<LiteSDKAudioFrame>{
        @Override
        public void onObjectBackToPool(LiteSDKAudioFrame object) {
            object.clear();
        }

        @Override
        public LiteSDKAudioFrame onObjectObtain() {
            return new LiteSDKAudioFrame();
        }

        /**
         * Private, so only the enclosing class can create the callback it passes to its pool.
         */
        private RTCPoolImpl() {}
    }
}
