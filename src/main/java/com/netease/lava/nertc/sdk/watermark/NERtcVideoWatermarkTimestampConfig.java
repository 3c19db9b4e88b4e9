/*
 * Has the text watermark's styling fields and defaults but no content field.
 */
package com.netease.lava.nertc.sdk.watermark;

/** Timestamp watermark. */
public class NERtcVideoWatermarkTimestampConfig {
    public String fontNameOrPath;
    public int fontColor = 0xFFFFFFFF;
    public int fontSize = 10;
    public int wmColor = 0x88888888;
    public float wmAlpha = 1.0f;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
}
