/*
 * Holds the three planes of an I420 frame with their strides, either wrapping the caller's buffers
 * or carving them from one direct buffer. Retain and release go to a delegate built with the
 * release callback. Getters return fresh slices, so a caller moving position or limit never
 * disturbs the stored planes. cropAndScale resamples by nearest neighbour into a newly allocated
 * buffer.
 */
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

/** An I420 buffer held in Java memory: three planes with their strides. */
public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer dataY;
    private final ByteBuffer dataU;
    private final ByteBuffer dataV;
    private final int strideY;
    private final int strideU;
    private final int strideV;
    /**
     * retain and release are forwarded here; allocate passes a null callback.
     */
    private final RefCountDelegate refCountDelegate;

    private JavaI420Buffer(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU,
                           ByteBuffer dataV, int strideV, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.dataY = dataY;
        this.dataU = dataU;
        this.dataV = dataV;
        this.strideY = strideY;
        this.strideU = strideU;
        this.strideV = strideV;
        this.refCountDelegate = new RefCountDelegate(releaseCallback);
    }

    public static JavaI420Buffer wrap(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU,
                                      int strideU, ByteBuffer dataV, int strideV, Runnable releaseCallback) {
        // slice makes each plane start at the caller's current position, so the absolute indexes
        // used in cropAndScale count from the plane's first byte.
        return new JavaI420Buffer(width, height, dataY.slice(), strideY, dataU.slice(), strideU, dataV.slice(),
                strideV, releaseCallback);
    }

    public static JavaI420Buffer allocate(int width, int height) {
        // Rounding up keeps chroma for an odd last row or column: width 5, height 3 gives
        // chromaHeight 2, strideUV 3, uPos 15, vPos 21 and 27 bytes in all.
        int chromaHeight = (height + 1) / 2;
        int strideUV = (width + 1) / 2;
        int yPos = 0;
        int uPos = yPos + width * height;
        int vPos = uPos + strideUV * chromaHeight;
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height + 2 * strideUV * chromaHeight);
        // Each new position equals the previous limit, so setting position before limit never
        // passes the limit; every slice spans exactly position to limit.
        buffer.position(yPos).limit(uPos);
        ByteBuffer dataY = buffer.slice();
        buffer.position(uPos).limit(vPos);
        ByteBuffer dataU = buffer.slice();
        buffer.position(vPos).limit(vPos + strideUV * chromaHeight);
        ByteBuffer dataV = buffer.slice();
        return new JavaI420Buffer(width, height, dataY, width, dataU, strideUV, dataV, strideUV, null);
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
    public ByteBuffer getDataY() {
        // The slice shares content with the plane, so writes through it, as NV21Buffer.toI420
        // makes, land in this buffer.
        return dataY.slice();
    }

    @Override
    public ByteBuffer getDataU() {
        return dataU.slice();
    }

    @Override
    public ByteBuffer getDataV() {
        return dataV.slice();
    }

    @Override
    public int getStrideY() {
        return strideY;
    }

    @Override
    public int getStrideU() {
        return strideU;
    }

    @Override
    public int getStrideV() {
        return strideV;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        // The caller receives an extra reference and must release it.
        retain();
        return this;
    }

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        JavaI420Buffer out = allocate(scaleWidth, scaleHeight);
        for (int y = 0; y < scaleHeight; y++) {
            for (int x = 0; x < scaleWidth; x++) {
                // Integer nearest-neighbour mapping: cropX 0, cropWidth 640, scaleWidth 320 and x
                // 3 give sx 6.
                int sx = cropX + x * cropWidth / scaleWidth;
                int sy = cropY + y * cropHeight / scaleHeight;
                out.dataY.put(y * out.strideY + x, dataY.get(sy * strideY + sx));
                // Chroma is written once per 2x2 output block, at even x and y, sampled at half
                // the source luma coordinates.
                if (x % 2 == 0 && y % 2 == 0) {
                    int ci = (sy / 2) * strideU + sx / 2;
                    out.dataU.put((y / 2) * out.strideU + x / 2, dataU.get(ci));
                    out.dataV.put((y / 2) * out.strideV + x / 2, dataV.get((sy / 2) * strideV + sx / 2));
                }
            }
        }
        // The caller owns the new buffer's reference; this buffer's count is left unchanged.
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
