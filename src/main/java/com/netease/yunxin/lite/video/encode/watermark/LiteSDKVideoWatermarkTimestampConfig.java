/*
 * A fixed holder for a timestamp watermark, with no content field; the constructor copies its nine
 * arguments into the matching final fields. Here wmColor follows fontSize and comes before
 * wmAlpha, an order that differs from the text config, so positional callers must follow it.
 */
package com.netease.yunxin.lite.video.encode.watermark;

/** The engine's timestamp watermark. */
public class LiteSDKVideoWatermarkTimestampConfig {
    public final String fontNameOrPath;
    public final int fontColor;
    public final int fontSize;
    public final int wmColor;
    public final float wmAlpha;
    public final int wmWidth;
    public final int wmHeight;
    public final int offsetX;
    public final int offsetY;

    public LiteSDKVideoWatermarkTimestampConfig(String fontNameOrPath, int fontColor, int fontSize, int wmColor,
                                                float wmAlpha, int wmWidth, int wmHeight, int offsetX, int offsetY) {
        this.fontNameOrPath = fontNameOrPath;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.wmColor = wmColor;
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
