package com.netease.lava.webrtc;

import javax.annotation.Nullable;

/** A video decoder the native engine drives: init, decode frame by frame, release. */
public interface VideoDecoder {
    /** The stream's first size, and whether decoded frames are drained on the decode thread. */
    class Settings {
        public final int width;
        public final int height;
        public final boolean syncMode;

        public Settings(int width, int height, boolean syncMode) {
            this.width = width;
            this.height = height;
            this.syncMode = syncMode;
        }
    }

    /** Per-frame decode information from the engine. */
    class DecodeInfo {
    }

    /** The engine's side: takes each decoded frame; a negative answer means the frame was dropped. */
    interface Callback {
        int onDecodedFrame(VideoFrame frame, Integer decodeTimeMs, @Nullable Integer qp);
    }

    VideoCodecStatus initDecode(Settings settings, Callback callback);

    VideoCodecStatus release();

    VideoCodecStatus decode(EncodedImage frame, DecodeInfo info);

    boolean getPrefersLateDecoding();

    @Nullable
    String getImplementationName();

    boolean isHardwareDecoder();
}
