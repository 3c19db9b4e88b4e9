package com.netease.lava.nertc.sdk.watermark;

/** One watermark of a kind: image, text or timestamp. */
public class NERtcVideoWatermarkConfig {
    public enum WatermarkType { kNERtcWatermarkTypeImage, kNERtcWatermarkTypeText, kNERtcWatermarkTypeTimestamp }

    public WatermarkType watermarkType;
    public NERtcVideoWatermarkImageConfig imageWatermark;
    public NERtcVideoWatermarkTextConfig textWatermark;
    public NERtcVideoWatermarkTimestampConfig timestampWatermark;

    /** Valid when the config of its type is present. */
    public boolean isValid() {
        if (watermarkType == null) {
            return false;
        }
        switch (watermarkType) {
            case kNERtcWatermarkTypeImage:
                return imageWatermark != null;
            case kNERtcWatermarkTypeText:
                return textWatermark != null;
            default:
                return timestampWatermark != null;
        }
    }
}
