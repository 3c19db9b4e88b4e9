package com.netease.yunxin.lite.util;

import com.netease.lava.webrtc.Size;

/** Video size helpers. */
public final class VideoUtils {
    private VideoUtils() {
    }

    /**
     * The source size scaled down to fit in the requested box with its aspect kept, rounded down to
     * even numbers as encoders need; a source already inside the box stays as it is.
     */
    public static Size scaleSizeWithAlignment(int sourceWidth, int sourceHeight, int requestWidth, int requestHeight) {
        if (requestWidth <= 0 || requestHeight <= 0 || sourceWidth <= 0 || sourceHeight <= 0) {
            return new Size(sourceWidth & ~1, sourceHeight & ~1);
        }
        double scale = Math.min(1.0, Math.min((double) requestWidth / sourceWidth, (double) requestHeight / sourceHeight));
        return new Size(((int) (sourceWidth * scale)) & ~1, ((int) (sourceHeight * scale)) & ~1);
    }
}
