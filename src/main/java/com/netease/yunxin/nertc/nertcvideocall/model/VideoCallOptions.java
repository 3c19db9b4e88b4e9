/*
 * Holds the one-to-one call settings. The RTC option is fixed at construction, and the other
 * public fields are mutable, with defaults of order on, auto-join off, no log path, uid 0 and an
 * empty account.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.lava.nertc.sdk.NERtcOption;

/**
 * 一对一音视频初始化参数。
 */
public class VideoCallOptions {
    public final NERtcOption rtcOption;

    /**
     * 是否开启抢单功能。
     */
    public boolean enableOrder = true;

    /**
     * 是否自动接受来电。
     */
    public boolean enableAutoJoinWhenCalled = false;

    /**
     * 日志保存目录名
     */
    public String logRootPath = null;

    /**
     * 当前账号对应RTC的UID
     */
    public long currentUserRtcUId = 0;

    /**
     * 当前登录账号
     */
    public String currentUserAccId = "";

    public VideoCallOptions(NERtcOption rtcOption) {
        this.rtcOption = rtcOption;
    }

    public NERtcOption getRtcOption() {
        return rtcOption;
    }
}
