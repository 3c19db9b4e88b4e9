/*
 * Couples a pixel buffer with its rotation, capture timestamp, colour-space tags and display flags
 * such as mirroring and device orientation. The nested interfaces describe the buffer kinds (I420
 * planes, NV12 and GL textures), each of which can convert itself to I420. A buffer reports the
 * I420 type unless it overrides getInternalBufferType, as texture buffers do. The frame keeps no
 * count of its own, so retaining or releasing it acts on the shared buffer.
 */
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

/**
 * A video frame: a pixel buffer with rotation, capture time and colour-space tags. The buffer is
 * reference counted; retain() and release() pass through to it.
 */
public class VideoFrame implements RefCounted {
    public interface Buffer extends RefCounted {
        enum BufferType { kBufferTypeI420, kBufferTypeNV12, kBufferTypeNV21, kBufferTypeTexture }

        int getWidth();

        int getHeight();

        I420Buffer toI420();

        default BufferType getInternalBufferType() {
            return BufferType.kBufferTypeI420;
        }

        /**
         * The default crops through an I420 conversion and then releases that conversion, so only
         * the returned buffer is left for the caller to release.
         */
        default Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
            I420Buffer i420 = toI420();
            Buffer result = i420.cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
            i420.release();
            return result;
        }
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    /** An NV12 buffer: a Y plane then interleaved UV, with its stride and slice height. */
    public interface NV12Buffer extends Buffer {
        void setWidth(int width);

        void setHeight(int height);

        int getBufferType();

        int getOriWidth();

        int getOriHeight();

        int getStride();

        ByteBuffer getDataY();

        ByteBuffer getDataUV();

        int getRefCount();
    }

    public interface TextureBuffer extends Buffer {
        enum Type { OES, RGB }

        Type getType();

        int getTextureId();

        android.graphics.Matrix getTransformMatrix();

        @Override
        default BufferType getInternalBufferType() {
            return BufferType.kBufferTypeTexture;
        }
    }

    /** A texture handed in from outside, wrapped without a copy. */
    public interface WrapTextureBuffer extends TextureBuffer {
    }

    private final Buffer buffer;
    /**
     * Rotation can change through setRotation, unlike the buffer, timestamp and colour-space
     * fields, which are fixed at construction.
     */
    private int rotation;
    private final long timestampNs;
    private final int colorSpaceRange;
    private final int colorSpaceMatrix;
    private final int colorSpaceTransfer;
    private boolean mirror;
    private boolean dualFrame;
    private int deviceOrientation;
    private long externalBeautyProcessTimeMs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        // The colour-space range and matrix default to zero here, and the transfer defaults to
        // zero through the next constructor.
        this(buffer, rotation, timestampNs, 0, 0);
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, boolean mirror, int colorSpaceRange,
                      int colorSpaceMatrix) {
        this(buffer, rotation, timestampNs, colorSpaceRange, colorSpaceMatrix, 0);
        // Mirror is set after delegation because the validating constructor takes no mirror flag.
        this.mirror = mirror;
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, int colorSpaceRange, int colorSpaceMatrix) {
        this(buffer, rotation, timestampNs, colorSpaceRange, colorSpaceMatrix, 0);
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, int colorSpaceRange, int colorSpaceMatrix, int colorSpaceTransfer) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer not allowed to be null");
        }
        // Any multiple of 90 passes, negative ones included: 270 and -90 are accepted, while 45 is
        // rejected.
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        this.colorSpaceRange = colorSpaceRange;
        this.colorSpaceMatrix = colorSpaceMatrix;
        this.colorSpaceTransfer = colorSpaceTransfer;
    }

    /** A frame over a direct buffer of the given size, for data the native side fills in. */
    public static VideoFrame create(int size, ByteBuffer directBuffer) {
        // The buffer is treated as a square I420 image with size = 1.5 * width * width. For
        // example, size 1536 gives width 32 and chroma width 16, with U at byte 1024 and V at byte
        // 1280.
        int width = Math.max((int) Math.sqrt(size / 1.5), 1);
        int chromaWidth = (width + 1) / 2;
        // The frame's planes are views of the direct buffer, so what the native side writes shows.
        ByteBuffer dataU = directBuffer.duplicate();
        dataU.position(width * width);
        ByteBuffer dataV = directBuffer.duplicate();
        dataV.position(width * width + chromaWidth * chromaWidth);
        // Frames made this way have a rotation and timestamp of zero.
        return new VideoFrame(JavaI420Buffer.wrap(width, width, directBuffer.duplicate(), width, dataU, chromaWidth,
                dataV, chromaWidth, null), 0, 0);
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        // At 90 or 270 degrees the sides swap: a 640x480 buffer rotated by 90 reports a width of
        // 480.
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public int getColorSpaceRange() {
        return colorSpaceRange;
    }

    public int getColorSpaceMatrix() {
        return colorSpaceMatrix;
    }

    public int getColorSpaceTransfer() {
        return colorSpaceTransfer;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setIsMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setDualFrame(boolean dualFrame) {
        this.dualFrame = dualFrame;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public long getExternalBeautyProcessTimeMs() {
        return externalBeautyProcessTimeMs;
    }

    public void setExternalBeautyProcessTimeMs(long ms) {
        this.externalBeautyProcessTimeMs = ms;
    }

    @Override
    public void retain() {
        // Retain and release forward to the buffer, so several frames over one buffer share that
        // buffer's count.
        buffer.retain();
    }

    @Override
    public void release() {
        buffer.release();
    }
}
