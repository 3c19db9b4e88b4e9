package com.netease.yunxin.lite.video.device.cameracapture.core;

import com.netease.lava.webrtc.Size;

import java.util.List;

/** Picks the supported capture size and frame-rate range closest to what was asked for. */
public class CameraEnumerationUtil {
    /**
     * The range whose max is nearest the wanted rate, preferring low minimums; with fpsUp, ranges
     * whose max reaches the wanted rate come first. framerate is in the ranges' units.
     */
    public static CameraFrameRateRange getClosestSupportedFramerateRange(List<CameraFrameRateRange> ranges,
                                                                         int framerate, boolean fpsUp,
                                                                         boolean preferLowMin) {
        CameraFrameRateRange best = null;
        long bestPenalty = Long.MAX_VALUE;
        for (CameraFrameRateRange range : ranges) {
            long penalty = Math.abs((long) range.max - framerate) * 4;
            if (fpsUp && range.max < framerate) {
                penalty += 1_000_000;
            }
            if (preferLowMin) {
                penalty += range.min;
            }
            if (penalty < bestPenalty) {
                bestPenalty = penalty;
                best = range;
            }
        }
        return best;
    }

    /** The size with the smallest difference in width plus height from the request. */
    public static Size getClosestSupportedSize(List<Size> sizes, int width, int height) {
        Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Size size : sizes) {
            int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }
}
