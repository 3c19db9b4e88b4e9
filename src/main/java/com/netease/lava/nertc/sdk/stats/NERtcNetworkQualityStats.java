package com.netease.lava.nertc.sdk.stats;

/** A network quality sample for one user. */
public class NERtcNetworkQualityStats {
    public long userId;
    public int upStatus;
    public int downStatus;
}
