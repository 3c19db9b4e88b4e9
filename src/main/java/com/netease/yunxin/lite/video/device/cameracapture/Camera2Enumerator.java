/*
 * Turns Camera2 characteristics into the engine's types: SurfaceTexture output sizes become webrtc
 * Sizes, and fps ranges are scaled into one unit. getFpsUnitFactor picks the factor from the first
 * range, and convertFramerates multiplies both ends of every range by it. Missing inputs give
 * empty lists rather than errors.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;

import com.netease.lava.webrtc.Size;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraFrameRateRange;

import java.util.ArrayList;
import java.util.List;

/** Reads a Camera2 device's preview sizes and frame-rate ranges. */
public class Camera2Enumerator {
    private static final double NANO_SECONDS_PER_SECOND = 1.0e9;

    /** Some devices report ranges in fps x 1000; a max below 1000 means plain fps. */
    public static int getFpsUnitFactor(Range<Integer>[] fpsRanges) {
        // With no ranges to judge, the factor defaults to 1000.
        if (fpsRanges == null || fpsRanges.length == 0) {
            return 1000;
        }
        // Only the first range is looked at. Example: an upper of 30 gives 1000, so [15, 30] later
        // becomes [15000, 30000]; an upper of 30000 gives 1 and leaves the ranges as they are.
        return fpsRanges[0].getUpper() < 1000 ? 1000 : 1;
    }

    public static List<CameraFrameRateRange> convertFramerates(Range<Integer>[] ranges, int unitFactor) {
        List<CameraFrameRateRange> result = new ArrayList<>();
        if (ranges == null) {
            return result;
        }
        for (Range<Integer> range : ranges) {
            // No range is dropped or sorted; the output keeps the order of the input array.
            result.add(new CameraFrameRateRange(range.getLower() * unitFactor, range.getUpper() * unitFactor));
        }
        return result;
    }

    public static List<Size> getSupportedSizes(CameraCharacteristics characteristics) {
        List<Size> sizes = new ArrayList<>();
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // A missing stream map, or no SurfaceTexture output sizes, yields an empty list.
        if (map == null) {
            return sizes;
        }
        android.util.Size[] outputs = map.getOutputSizes(SurfaceTexture.class);
        if (outputs == null) {
            return sizes;
        }
        for (android.util.Size size : outputs) {
            sizes.add(new Size(size.getWidth(), size.getHeight()));
        }
        return sizes;
    }
}
