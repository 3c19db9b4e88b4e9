package com.netease.lava.nertc.sdk;

/** What the last-mile probe measures and the bitrates it expects (bps). */
public class LastmileProbeConfig {
    public boolean probeUplink = true;
    public boolean probeDownlink = true;
    public int expectedUplinkBitrate;
    public int expectedDownlinkBitrate;
}
