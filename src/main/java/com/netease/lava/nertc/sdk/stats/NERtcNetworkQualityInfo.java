/*
 * Carries one user's uplink and downlink network quality codes, both zero until set, with a text
 * form for logging.
 */
package com.netease.lava.nertc.sdk.stats;

public class NERtcNetworkQualityInfo {
    /**
     * 用户Id
     */
    public long userId;
    /**
     * 上行网络质量
     */
    public int upStatus = 0;

    /**
     * 下行网络质量
     */
    public int downStatus = 0;

    @Override
    public String toString() {
        return "NERtcNetworkQualityInfo{" +
                "userId=" + userId +
                ", upStatus=" + upStatus +
                ", downStatus=" + downStatus +
                '}';
    }
}
