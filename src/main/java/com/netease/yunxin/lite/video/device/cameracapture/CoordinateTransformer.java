package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;

/**
 * Turns a tap in normalized view coordinates (0..1) into a square area around it and that area
 * into the sensor's active-array coordinates, as focus and metering regions want.
 */
public class CoordinateTransformer {
    private final Rect activeArray;
    private int areaSize = 200;

    public CoordinateTransformer(CameraCharacteristics characteristics, Context context) {
        Rect array = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        this.activeArray = array != null ? array : new Rect(0, 0, 1000, 1000);
    }

    /** The side of the area, in thousandths of the view. */
    public void setAreaSize(int areaSize) {
        this.areaSize = areaSize;
    }

    /** A square of the area size around (x, y), kept inside the unit square. */
    public RectF getAreaRect(float x, float y) {
        float half = areaSize / 2000f;
        float left = Math.max(0f, Math.min(1f - 2 * half, x - half));
        float top = Math.max(0f, Math.min(1f - 2 * half, y - half));
        return new RectF(left, top, left + 2 * half, top + 2 * half);
    }

    public Rect toCameraSpace(RectF rect) {
        return new Rect(
                activeArray.left + Math.round(rect.left * activeArray.width()),
                activeArray.top + Math.round(rect.top * activeArray.height()),
                activeArray.left + Math.round(rect.right * activeArray.width()),
                activeArray.top + Math.round(rect.bottom * activeArray.height()));
    }

    /** The area in thousandths of the view. */
    public Rect toIntRect(RectF rect) {
        return new Rect(Math.round(rect.left * 1000), Math.round(rect.top * 1000), Math.round(rect.right * 1000),
                Math.round(rect.bottom * 1000));
    }
}
