package com.netease.yunxin.lite.util;

/** The engine's pixel converters (native). */
public class LiteYuvHelper {
    /** Converts src in srcFormat (1 RGBA, 2 NV21) of the given size to I420 in dst. */
    public static native void nativeToI420(byte[] src, int srcFormat, int width, int height, byte[] dst);
}
