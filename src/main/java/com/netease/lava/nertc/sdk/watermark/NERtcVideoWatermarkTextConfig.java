/*
 * Text watermark settings with fixed defaults (font size 10, wmAlpha 1.0); content, font and
 * placement are unset until filled in.
 */
package com.netease.lava.nertc.sdk.watermark;

/** Text watermark. */
public class NERtcVideoWatermarkTextConfig {
    public String content;
    public String fontNameOrPath;
    public int fontColor = 0xFFFFFFFF;
    public int fontSize = 10;
    public float wmAlpha = 1.0f;
    public int wmWidth;
    public int wmColor = 0x88888888;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
}
