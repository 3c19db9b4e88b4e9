/*
 * Pairs a type and a round-trip time with a separate result for uplink and for downlink.
 */
package com.netease.yunxin.lite.model;

/** The engine's probe result. */
public class LiteSDKProbeResult {
    public int type;
    public long rtt;
    public LiteSDKProbeResultOfLink upLinkResult;
    public LiteSDKProbeResultOfLink downLinkResult;
}
