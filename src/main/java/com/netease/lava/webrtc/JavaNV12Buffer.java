/*
 * Wraps one NV12 frame held in a ByteBuffer, with the Y plane first and the interleaved UV plane
 * after it, as a VideoFrame.NV12Buffer. The constructor cuts the buffer into fixed Y and UV views
 * once, and the plane getters hand out fresh views of those. Conversion goes through native code
 * that crops and scales the whole source buffer into a newly allocated JavaI420Buffer. Retain and
 * release are passed to a RefCountDelegate, which runs the release callback; allocate supplies a
 * callback that frees the natively allocated memory.
 */
package com.netease.lava.webrtc;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.annotation.Nullable;

public class JavaNV12Buffer implements VideoFrame.NV12Buffer {
    private int width;
    private int height;
    private int stride;
    private int sliceHeight;

    /**
     * Fixed at construction. The setters change only width and height, and cropAndScale reads
     * those current values as the source size.
     */
    private int oriWidth;
    private int oriHeight;
    /**
     * Both are views sharing content with buffer, so writes through either are seen in the other
     * and in buffer.
     */
    private ByteBuffer dataY;
    private ByteBuffer dataUV;

    private ByteBuffer buffer;
    private RefCountDelegate refCountDelegate;


    public JavaNV12Buffer(int width, int height, int dstStride, int dstSliceHeight, ByteBuffer buffer, @Nullable Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.oriWidth = width;
        this.oriHeight = height;
        this.stride = dstStride;
        this.sliceHeight = dstSliceHeight;
        this.buffer = buffer;
        this.refCountDelegate = new RefCountDelegate(releaseCallback);

        // Chroma rows round up, so a height of 5 gives 3 UV rows. Each UV row holds width/2
        // interleaved U/V pairs, and UV rows are stride bytes apart.
        int chromaHeight = (this.height + 1) / 2;
        int chromaStride = this.stride;

        int yPos = 0;
        // The planes are sliced as rows of stride bytes, with the UV plane after sliceHeight Y
        // rows. Example: 640x480 with stride 640 and slice height 480 gives Y at bytes 0 to
        // 307200 and UV at 307200 to 460800.
        int yEnd = yPos + this.stride * this.sliceHeight;
        ((Buffer) this.buffer).position(yPos);
        ((Buffer) this.buffer).limit(yEnd);
        // slice() covers position to limit, so dataY starts at index 0 of its own view and cannot
        // read past the Y rows.
        this.dataY = this.buffer.slice();

        int uvPos = yEnd;
        int uvEnd = uvPos + chromaStride * chromaHeight;
        ((Buffer) this.buffer).position(uvPos);
        ((Buffer) this.buffer).limit(uvEnd);
        this.dataUV = this.buffer.slice();
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getBufferType() {
        return 2;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getOriWidth() {
        return oriWidth;
    }

    @Override
    public int getOriHeight() {
        return oriHeight;
    }

    @Override
    public int getStride() {
        return stride;
    }

    @Override
    public ByteBuffer getDataUV() {
        // A new slice per call gives each caller its own position and limit over the same bytes,
        // so reads by one caller do not move the stored view.
        return dataUV.slice();
    }

    @Override
    public ByteBuffer getDataY() {
        return dataY.slice();
    }

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        // The destination gets the scale size. The native call reads the source through its stride
        // and slice height and fills the three I420 planes. The source buffer is neither retained
        // nor released here.
        VideoFrame.I420Buffer dstBuffer = JavaI420Buffer.allocate(scaleWidth, scaleHeight);
        nativeCropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight, buffer,
                width, height, stride, sliceHeight,
                dstBuffer.getDataY(), dstBuffer.getStrideY(), dstBuffer.getDataU(), dstBuffer.getStrideU(),dstBuffer.getDataV(), dstBuffer.getStrideV());
        return dstBuffer;

    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        // The crop is the whole current frame at unchanged size, so this is a plain format
        // conversion. The cast holds because cropAndScale always returns the I420 buffer it
        // allocated.
        return (VideoFrame.I420Buffer) cropAndScale(0, 0, width, height, width, height);
    }

    @Override
    public void retain() {
        refCountDelegate.retain();
    }

    @Override
    public void release() {
        refCountDelegate.release();
    }

    @Override
    public VideoFrame.Buffer.BufferType getInternalBufferType() {
        return VideoFrame.Buffer.BufferType.kBufferTypeNV12;
    }

    @Override
    public int getRefCount() {
        return refCountDelegate.getRefCount();
    }

    public static JavaNV12Buffer allocate(int width, int height) {
        // The layout is tightly packed, with stride equal to width and slice height equal to
        // height. For 5x5 that is 25 Y bytes plus 5*3 UV bytes, 40 in all.
        int chromaHeight = (height + 1) / 2;
        int chromaStride = width;
        int size = width * height + chromaStride * chromaHeight;
        ByteBuffer buffer = JniCommon.nativeAllocateByteBuffer(size);
        return new JavaNV12Buffer(width, height, width, height, buffer, () -> JniCommon.nativeFreeByteBuffer(buffer));
    }

    private static native void nativeCropAndScale(int cropX, int cropY, int cropWidth,
                                   int cropHeight, int scaleWidth, int scaleHeight, ByteBuffer src,
                                   int srcWidth, int srcHeight,int strideY, int sliceHeight,ByteBuffer dstY, int dstStrideY,
                                   ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV);
}
