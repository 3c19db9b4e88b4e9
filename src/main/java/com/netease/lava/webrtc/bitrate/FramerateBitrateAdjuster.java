package com.netease.lava.webrtc.bitrate;

/**
 * For encoders that size frames by the configured frame rate rather than the real one: the codec is
 * always configured at 30 fps and the bitrate is scaled so that each real frame gets its share.
 */
public class FramerateBitrateAdjuster extends BaseBitrateAdjuster {
    private static final int CODEC_FPS = 30;

    @Override
    public int getAdjustedBitrateBps() {
        if (targetFps <= 0) {
            return targetBitrateBps;
        }
        return (int) ((long) targetBitrateBps * CODEC_FPS / targetFps);
    }

    @Override
    public int getTargetsFrameRate() {
        return CODEC_FPS;
    }
}
