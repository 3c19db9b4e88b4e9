/*
 * Mirrors the MediaCodec methods the hardware codecs call, with the same signatures and meanings,
 * so codec code depends on this interface and a factory supplies the implementation.
 */
package com.netease.lava.webrtc;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

/** The MediaCodec calls the hardware encoder and decoder make, behind an interface. */
public interface MediaCodecWrapper {
    void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags);

    void start();

    void stop();

    void release();

    int dequeueInputBuffer(long timeoutUs);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    /**
     * Returns an output buffer index or one of MediaCodec's negative INFO codes, as the platform
     * call does.
     */
    int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs);

    void releaseOutputBuffer(int index, boolean render);

    MediaFormat getOutputFormat();

    ByteBuffer[] getInputBuffers();

    ByteBuffer[] getOutputBuffers();

    Surface createInputSurface();

    void setParameters(Bundle params);
}
