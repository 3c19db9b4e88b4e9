/*
 * A fixed holder for a text watermark; the constructor copies its ten arguments into the matching
 * final fields. Mind the argument order: wmColor sits between wmWidth and wmHeight, unlike the
 * timestamp config, where it comes before wmAlpha.
 */
package com.netease.yunxin.lite.video.encode.watermark;

/** The engine's text watermark. */
public class LiteSDKVideoWatermarkTextConfig {
    public final String content;
    public final String fontNameOrPath;
    public final int fontColor;
    public final int fontSize;
    public final float wmAlpha;
    public final int wmWidth;
    public final int wmColor;
    public final int wmHeight;
    public final int offsetX;
    public final int offsetY;

    public LiteSDKVideoWatermarkTextConfig(String content, String fontNameOrPath, int fontColor, int fontSize,
                                           float wmAlpha, int wmWidth, int wmColor, int wmHeight, int offsetX, int offsetY) {
        this.content = content;
        this.fontNameOrPath = fontNameOrPath;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmColor = wmColor;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
