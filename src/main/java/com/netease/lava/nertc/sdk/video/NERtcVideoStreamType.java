/*
 * Names four video stream slots, from main and sub to third and fourth; declaration order fixes
 * each constant's ordinal.
 */
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain,    //!< 主流
    kNERtcVideoStreamTypeSub,     //!< 辅流
    kNERtcVideoStreamTypeThird,   //!< 第三条流
    kNERtcVideoStreamTypeFourth   //!< 第四条流
}
