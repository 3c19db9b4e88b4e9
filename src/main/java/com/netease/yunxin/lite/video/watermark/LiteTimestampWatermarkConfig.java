package com.netease.yunxin.lite.video.watermark;

/** The running-clock watermark with its font, background and placement. */
public class LiteTimestampWatermarkConfig {
    public int fontSize = 10;
    public int fontColor = 0xFFFFFFFF;
    public int wmColor = 0x88888888;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
}
