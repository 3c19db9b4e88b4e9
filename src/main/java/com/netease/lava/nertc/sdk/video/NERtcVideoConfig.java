/*
 * Camera-stream encoding settings; it extends NERtcEncodeConfig to reuse its frame-rate enum and
 * adds degradation, mirror and orientation choices, defaulting to the STANDARD profile, 15 fps,
 * automatic mirroring and adaptive orientation.
 */
package com.netease.lava.nertc.sdk.video;

/** Camera stream encoding: size (or a profile), frame rate, bitrate and orientation. */
public class NERtcVideoConfig extends NERtcEncodeConfig {
    /** Profiles, low to high. */
    public static class NERtcVideoProfile {
        /**
         * Plain ints rather than an enum, so videoProfile here and in NERtcScreenConfig accepts
         * any int; only 0 through 4 are named.
         */
        public static final int LOWEST = 0;
        public static final int LOW = 1;
        public static final int STANDARD = 2;
        public static final int HD720P = 3;
        public static final int HD1080P = 4;
    }

    public enum NERtcDegradationPreference {
        DEGRADATION_DEFAULT, DEGRADATION_MAINTAIN_FRAMERATE, DEGRADATION_MAINTAIN_QUALITY, DEGRADATION_BALANCED
    }

    public enum NERtcVideoMirrorMode { VIDEO_MIRROR_MODE_AUTO, VIDEO_MIRROR_MODE_ENABLED, VIDEO_MIRROR_MODE_DISABLED }

    public enum NERtcVideoOutputOrientationMode {
        VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE, VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_LANDSCAPE,
        VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public int videoProfile = NERtcVideoProfile.STANDARD;
    /**
     * Width and height start at 0, as do crop mode, colour format, minimum frame rate and both
     * bitrate fields.
     */
    public int width;
    public int height;
    public int videoCropMode;
    public int colorFormat;
    public NERtcVideoFrameRate frameRate = NERtcVideoFrameRate.FRAME_RATE_FPS_15;
    public int minFramerate;
    public int bitrate;
    public int minBitrate;
    public NERtcDegradationPreference degradationPrefer = NERtcDegradationPreference.DEGRADATION_DEFAULT;
    public NERtcVideoMirrorMode mirrorMode = NERtcVideoMirrorMode.VIDEO_MIRROR_MODE_AUTO;
    public NERtcVideoOutputOrientationMode orientationMode =
            NERtcVideoOutputOrientationMode.VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE;
}
