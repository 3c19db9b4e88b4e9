/*
 * Plain holder of call-wide counters and usage figures, each zero until filled.
 */
package com.netease.lava.nertc.sdk.stats;

/** Call-wide statistics. */
public class NERtcStats {
    public long txBytes;
    public long rxBytes;
    public int cpuAppUsage;
    public int cpuTotalUsage;
    public int memoryAppUsageRatio;
    public long totalDuration;
    public int upRtt;
    public int downRtt;
}
