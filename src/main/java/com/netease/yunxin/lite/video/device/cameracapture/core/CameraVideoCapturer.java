package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.graphics.Rect;

/** A camera capturer's extras: where a tap-to-focus or exposure area landed. */
public interface CameraVideoCapturer {
    /** Told the area, in view coordinates, that focus or exposure was set to (null on failure). */
    interface AreaFocusCallback {
        void focusArea(Rect rect);

        void exposureArea(Rect rect);
    }
}
