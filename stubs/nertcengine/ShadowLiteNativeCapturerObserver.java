// Stand-in for the native video source behind a capturer observer (LiteNativeCapturerObserver's
// natives), which can't be had: per native source it keeps whether the capturer runs and the frames
// handed to it (size, rotation, mirror and the frame's I420 pixels), as the engine would take them
// for encoding.
package nertcengine;

import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(LiteNativeCapturerObserver.class)
public class ShadowLiteNativeCapturerObserver {
    /** One frame as the source took it. */
    public static final class Frame {
        public final int width;
        public final int height;
        public final int rotation;
        public final boolean mirror;
        public final VideoFrame.I420Buffer pixels;

        Frame(int width, int height, int rotation, boolean mirror, VideoFrame.I420Buffer pixels) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.mirror = mirror;
            this.pixels = pixels;
        }
    }

    private static final Map<Long, Boolean> started = new HashMap<>();
    private static final Map<Long, List<Frame>> frames = new HashMap<>();

    @Implementation
    protected static void nativeCapturerStarted(long nativeSource, boolean success) {
        started.put(nativeSource, success);
    }

    @Implementation
    protected static void nativeCapturerStopped(long nativeSource) {
        started.put(nativeSource, false);
    }

    @Implementation
    protected static void nativeOnFrameCaptured(long nativeSource, int width, int height, int rotation,
                                                boolean isMirror, int deviceOrientation, long captureTimeNs,
                                                long externalBeautyProcessTimeMs, long copyTextureTime,
                                                VideoFrame.Buffer buffer, int colorSpaceRange, int colorSpaceMatrix,
                                                int colorSpaceTransfer) {
        if (!Boolean.TRUE.equals(started.get(nativeSource))) {
            return;
        }
        frames.computeIfAbsent(nativeSource, source -> new ArrayList<>())
                .add(new Frame(width, height, rotation, isMirror, buffer.toI420()));
    }

    /** The frames a running capturer delivered to this source. */
    public static List<Frame> framesOf(long nativeSource) {
        return frames.getOrDefault(nativeSource, new ArrayList<>());
    }

    @Resetter
    public static void reset() {
        started.clear();
        frames.clear();
    }
}
