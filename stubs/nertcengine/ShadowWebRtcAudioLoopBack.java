// Stand-in for the native side of the system-audio (loopback) recorder (WebRtcAudioLoopBack's
// natives), which can't be had: it keeps the direct buffer the recorder shares and counts the bytes
// delivered into it, as the engine would read them.
package nertcengine;

import com.netease.lava.webrtc.voiceengine.WebRtcAudioLoopBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.ByteBuffer;

@Implements(WebRtcAudioLoopBack.class)
public class ShadowWebRtcAudioLoopBack {
    private static ByteBuffer sharedBuffer;
    private static long recordedBytes;

    @Implementation
    protected void nativeCacheDirectBufferAddress(ByteBuffer byteBuffer, long nativeAudioLoopBack) {
        sharedBuffer = byteBuffer;
    }

    @Implementation
    protected void nativeDataIsRecorded(int bytes, long nativeAudioLoopBack, int sampleRate) {
        recordedBytes += bytes;
    }

    /** Bytes the recorder has delivered so far. */
    public static long recordedBytes() {
        return recordedBytes;
    }

    public static ByteBuffer sharedBuffer() {
        return sharedBuffer;
    }

    @Resetter
    public static void reset() {
        sharedBuffer = null;
        recordedBytes = 0;
    }
}
