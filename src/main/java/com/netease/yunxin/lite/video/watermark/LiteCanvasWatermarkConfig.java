package com.netease.yunxin.lite.video.watermark;

/** The watermarks drawn over a local render view: images, texts and one timestamp. */
public class LiteCanvasWatermarkConfig {
    public LiteImageWatermarkConfig[] imageWatermarks;
    public LiteTextWatermarkConfig[] textWatermarks;
    public LiteTimestampWatermarkConfig timestampWatermark;
}
