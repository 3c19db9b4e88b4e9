package com.netease.lava.webrtc;

import javax.annotation.Nullable;

/** A video encoder the native engine drives: init, encode frame by frame, rate targets, release. */
public interface VideoEncoder {
    /** The session's size, rates (start bitrate in kbps) and the bitrate adjuster to use. */
    class Settings {
        public final int width;
        public final int height;
        public final int startBitrate;
        public final int maxFramerate;
        public final int gop;
        public final boolean automaticResizeOn;
        public final boolean syncMode;
        public final boolean enableAlignment;
        public final boolean isScreenShare;
        public final int bitrateAdjusterType;
        public final float minAdjustedBitratePct;
        public final float maxAdjustedBitratePct;

        public Settings(int width, int height, int startBitrate, int maxFramerate, int gop,
                        boolean automaticResizeOn, boolean syncMode, boolean enableAlignment, boolean isScreenShare,
                        int bitrateAdjusterType, float minAdjustedBitratePct, float maxAdjustedBitratePct) {
            this.width = width;
            this.height = height;
            this.startBitrate = startBitrate;
            this.maxFramerate = maxFramerate;
            this.gop = gop;
            this.automaticResizeOn = automaticResizeOn;
            this.syncMode = syncMode;
            this.enableAlignment = enableAlignment;
            this.isScreenShare = isScreenShare;
            this.bitrateAdjusterType = bitrateAdjusterType;
            this.minAdjustedBitratePct = minAdjustedBitratePct;
            this.maxAdjustedBitratePct = maxAdjustedBitratePct;
        }
    }

    /** The frame types the engine asks for with one frame (a key frame request among them). */
    class EncodeInfo {
        public final EncodedImage.FrameType[] frameTypes;

        public EncodeInfo(EncodedImage.FrameType[] frameTypes) {
            this.frameTypes = frameTypes;
        }
    }

    /** Codec-specific data handed on with an encoded frame; the hardware codecs add none. */
    class CodecSpecificInfo {
    }

    /** Bitrates per spatial and temporal layer, in bps. */
    class BitrateAllocation {
        public final int[][] bitratesBbs;

        public BitrateAllocation(int[][] bitratesBbs) {
            this.bitratesBbs = bitratesBbs;
        }

        public int getSum() {
            int sum = 0;
            for (int[] spatialLayer : bitratesBbs) {
                for (int bitrate : spatialLayer) {
                    sum += bitrate;
                }
            }
            return sum;
        }
    }

    /** QP thresholds for the engine's resolution scaling, or OFF. */
    class ScalingSettings {
        public static final ScalingSettings OFF = new ScalingSettings();

        public final boolean on;
        @Nullable public final Integer low;
        @Nullable public final Integer high;

        public ScalingSettings(int low, int high) {
            this.on = true;
            this.low = low;
            this.high = high;
        }

        private ScalingSettings() {
            this.on = false;
            this.low = null;
            this.high = null;
        }
    }

    /** The engine's side: takes each encoded frame and hears whether the codec takes surface input. */
    interface Callback {
        void onEncodedFrame(EncodedImage frame, CodecSpecificInfo info);

        void onUpdateEncoderFormat(boolean useSurfaceMode);
    }

    VideoCodecStatus initEncode(Settings settings, Callback encodeCallback);

    VideoCodecStatus release();

    VideoCodecStatus encode(VideoFrame frame, EncodeInfo info);

    VideoCodecStatus setRateAllocation(BitrateAllocation allocation, int framerate);

    ScalingSettings getScalingSettings();

    void reportQP(int aver);

    @Nullable
    String getImplementationName();

    boolean isSupportHardwareTextureEncoder();

    boolean isDimensityCpu();
}
