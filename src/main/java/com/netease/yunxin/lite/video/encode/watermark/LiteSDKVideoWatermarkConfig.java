/*
 * Holds a watermarkType plus image, text and timestamp settings; each field starts null or 0 and
 * is set directly.
 */
package com.netease.yunxin.lite.video.encode.watermark;

/** The engine's form of NERtcVideoWatermarkConfig. */
public class LiteSDKVideoWatermarkConfig {
    public int watermarkType;
    public LiteSDKVideoWatermarkImageConfig imageWatermark;
    public LiteSDKVideoWatermarkTextConfig textWatermark;
    public LiteSDKVideoWatermarkTimestampConfig timestampWatermark;
}
