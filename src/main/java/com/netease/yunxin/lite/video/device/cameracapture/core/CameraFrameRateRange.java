package com.netease.yunxin.lite.video.device.cameracapture.core;

/** A camera frame-rate range, in the camera's own units (fps or fps x 1000). */
public class CameraFrameRateRange {
    public final int min;
    public final int max;

    public CameraFrameRateRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return "[" + min + ":" + max + "]";
    }
}
