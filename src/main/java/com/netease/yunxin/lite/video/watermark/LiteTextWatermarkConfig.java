package com.netease.yunxin.lite.video.watermark;

/** A text watermark with its font, background and placement. */
public class LiteTextWatermarkConfig {
    public String content;
    public int fontSize = 10;
    public int fontColor = 0xFFFFFFFF;
    public int wmColor = 0x88888888;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
}
