/*
 * Creates the platform codec by its component name and wraps it in a private class that forwards
 * each call one to one to MediaCodec, adding no state or checks. Exceptions from MediaCodec reach
 * the caller unchanged, including the IOException when creation fails.
 */
package com.netease.lava.webrtc;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/** The platform's MediaCodec, created by name, behind MediaCodecWrapper. */
public class MediaCodecWrapperFactoryImpl implements MediaCodecWrapperFactory {
    @Override
    public MediaCodecWrapper createByCodecName(String name) throws IOException {
        // createByCodecName throws IOException when the codec cannot be created and
        // IllegalArgumentException for an invalid name.
        return new MediaCodecWrapperImpl(MediaCodec.createByCodecName(name));
    }

    private static class MediaCodecWrapperImpl implements MediaCodecWrapper {
        /**
         * The wrapper owns this codec; after release() it cannot be used.
         */
        private final MediaCodec mediaCodec;

        MediaCodecWrapperImpl(MediaCodec mediaCodec) {
            this.mediaCodec = mediaCodec;
        }

        @Override
        public void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            // MediaCodec requires configure before start, and createInputSurface between configure
            // and start.
            mediaCodec.configure(format, surface, crypto, flags);
        }

        @Override
        public void start() {
            mediaCodec.start();
        }

        @Override
        public void stop() {
            mediaCodec.stop();
        }

        @Override
        public void release() {
            mediaCodec.release();
        }

        @Override
        public int dequeueInputBuffer(long timeoutUs) {
            return mediaCodec.dequeueInputBuffer(timeoutUs);
        }

        @Override
        public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
            mediaCodec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        }

        @Override
        public int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            // Blocks for up to timeoutUs; a negative timeout waits indefinitely and zero returns
            // at once.
            return mediaCodec.dequeueOutputBuffer(info, timeoutUs);
        }

        @Override
        public void releaseOutputBuffer(int index, boolean render) {
            // With render true the buffer goes to the configured surface; with false it is just
            // returned to the codec.
            mediaCodec.releaseOutputBuffer(index, render);
        }

        @Override
        public MediaFormat getOutputFormat() {
            return mediaCodec.getOutputFormat();
        }

        @Override
        @SuppressWarnings("deprecation")
        public ByteBuffer[] getInputBuffers() {
            // The arrays are indexed by the indices that dequeueInputBuffer and
            // dequeueOutputBuffer return.
            return mediaCodec.getInputBuffers();
        }

        @Override
        @SuppressWarnings("deprecation")
        public ByteBuffer[] getOutputBuffers() {
            return mediaCodec.getOutputBuffers();
        }

        @Override
        public Surface createInputSurface() {
            return mediaCodec.createInputSurface();
        }

        @Override
        public void setParameters(Bundle params) {
            // Applies parameters to a running codec without reconfiguring it.
            mediaCodec.setParameters(params);
        }
    }
}
