package com.netease.lava.nertc.sdk;

/** The last-mile probe's outcome: state, round trip and each direction's quality. */
public class LastmileProbeResult {
    /** One direction's packet loss (percent), jitter (ms) and available bandwidth (bps). */
    public static class LastmileProbeOneWayResult {
        public int packetLossRate;
        public int jitter;
        public int availableBandwidth;

        @Override
        public String toString() {
            return "{packetLossRate=" + packetLossRate + ", jitter=" + jitter + ", availableBandwidth="
                    + availableBandwidth + "}";
        }
    }

    public short state;
    public int rtt;
    public LastmileProbeOneWayResult uplinkReport;
    public LastmileProbeOneWayResult downlinkReport;

    @Override
    public String toString() {
        return "LastmileProbeResult{state=" + state + ", rtt=" + rtt + ", uplinkReport=" + uplinkReport
                + ", downlinkReport=" + downlinkReport + "}";
    }
}
