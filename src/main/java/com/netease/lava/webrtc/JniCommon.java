package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

/** Direct buffers allocated and freed by the native library. */
public class JniCommon {
    public static native ByteBuffer nativeAllocateByteBuffer(int size);

    public static native void nativeFreeByteBuffer(ByteBuffer buffer);
}
