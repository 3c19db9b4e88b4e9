/*
 * Wraps a camera NV21 array, a full Y plane followed by interleaved V and U pairs, and converts it
 * to I420 by copying Y and splitting the pairs into a newly allocated JavaI420Buffer.
 */
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

/** An NV21 frame held in a byte array, as cameras deliver it. */
public class NV21Buffer implements VideoFrame.Buffer {
    private final byte[] data;
    private final int width;
    private final int height;
    private final RefCountDelegate refCountDelegate;

    public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        // The array is kept as given, not copied, and getData returns that same array.
        this.data = data;
        this.width = width;
        this.height = height;
        this.refCountDelegate = new RefCountDelegate(releaseCallback);
    }

    public byte[] getData() {
        return data;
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
    public BufferType getInternalBufferType() {
        return BufferType.kBufferTypeNV21;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        JavaI420Buffer out = JavaI420Buffer.allocate(width, height);
        ByteBuffer y = out.getDataY();
        ByteBuffer u = out.getDataU();
        ByteBuffer v = out.getDataV();
        // Y is copied as one block, so the array's rows must be exactly width bytes apart.
        y.put(data, 0, width * height);
        int chroma = width * height;
        for (int row = 0; row < (height + 1) / 2; row++) {
            for (int col = 0; col < (width + 1) / 2; col++) {
                // Each pair holds V then U: with width 4 and height 4, chroma starts at 16, and
                // row 1, col 1 reads V at 22 and U at 23.
                int src = chroma + row * width + col * 2;
                v.put(row * out.getStrideV() + col, data[src]);
                u.put(row * out.getStrideU() + col, data[src + 1]);
            }
        }
        // The returned buffer carries its own reference and no callback; this buffer is not
        // released.
        return out;
    }

    @Override
    public void retain() {
        refCountDelegate.retain();
    }

    @Override
    public void release() {
        refCountDelegate.release();
    }
}
