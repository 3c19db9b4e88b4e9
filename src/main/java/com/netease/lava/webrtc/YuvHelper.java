package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

/** Plane copies and conversions done by the native library. */
public class YuvHelper {
    public static native void I420Copy(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                       ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height);

    /** I420 planes to NV12 (Y, then interleaved U and V) packed into dst. */
    public static native void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                         ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height);

    public static native void copyPlane(ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride, int width,
                                        int height);

    /** Planes of an Android YUV_420_888 image (chroma with one pixel stride) to tightly packed I420. */
    public static native void Android420ToI420(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                               ByteBuffer srcV, int srcStrideV, int srcPixelStrideUv,
                                               ByteBuffer dstY, ByteBuffer dstU, ByteBuffer dstV, int width,
                                               int height);
}
