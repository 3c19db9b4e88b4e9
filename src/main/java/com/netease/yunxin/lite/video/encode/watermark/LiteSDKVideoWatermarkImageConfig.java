/*
 * Fixed once built: the constructor stores each of its eight arguments in the matching final
 * field. imagePaths holds the caller's own list, so later changes the caller makes to that list
 * are seen here.
 */
package com.netease.yunxin.lite.video.encode.watermark;

import java.util.ArrayList;

/** The engine's image watermark. */
public class LiteSDKVideoWatermarkImageConfig {
    public final float wmAlpha;
    public final int wmWidth;
    public final int wmHeight;
    public final int offsetX;
    public final int offsetY;
    public final ArrayList<String> imagePaths;
    public final int fps;
    public final boolean loop;

    public LiteSDKVideoWatermarkImageConfig(float wmAlpha, int wmWidth, int wmHeight, int offsetX, int offsetY,
                                            ArrayList<String> imagePaths, int fps, boolean loop) {
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.imagePaths = imagePaths;
        this.fps = fps;
        this.loop = loop;
    }
}
