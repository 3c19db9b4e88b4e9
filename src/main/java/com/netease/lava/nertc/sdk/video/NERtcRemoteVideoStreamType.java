package com.netease.lava.nertc.sdk.video;

/**
 * 远端视频流类型
 */
public enum NERtcRemoteVideoStreamType {
    /**
     *  高分辨率
     */
    kNERtcRemoteVideoStreamTypeHigh,
    /**
     * 低分辨率
     */
    kNERtcRemoteVideoStreamTypeLow,
    /**
     * 中分辨率
     */
    kNERtcRemoteVideoStreamTypeMedium
}
