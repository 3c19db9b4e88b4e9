// Stand-in for the native direct-buffer helpers (JniCommon's natives), which can't be had: the
// buffers come from ByteBuffer.allocateDirect and are left to the garbage collector.
package nertcengine;

import com.netease.lava.webrtc.JniCommon;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(JniCommon.class)
public class ShadowJniCommon {
    @Implementation
    protected static ByteBuffer nativeAllocateByteBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    @Implementation
    protected static void nativeFreeByteBuffer(ByteBuffer buffer) {
    }
}
