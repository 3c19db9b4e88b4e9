/*
 * Maps each template kind to a fixed int code through getValue: filter 0, makeup 1, sticker 2.
 */
package com.netease.yunxin.lite.model;

/** The beauty template kinds the engine loads. */
public enum LiteSDKBeautyExtraTemplateType {
    kRTCBeautyExtraTemplateTypeFilter(0), kRTCBeautyExtraTemplateTypeMakeup(1), kRTCBeautyExtraTemplateTypeSticker(2);

    private final int value;

    LiteSDKBeautyExtraTemplateType(int value) {
        this.value = value;
    }

    /**
     * Returns the code written in the constant's declaration rather than ordinal(), so only this
     * number is tied to the listed values.
     */
    public int getValue() {
        return value;
    }
}
