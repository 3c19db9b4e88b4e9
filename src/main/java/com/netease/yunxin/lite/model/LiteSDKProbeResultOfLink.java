package com.netease.yunxin.lite.model;

/** The engine's result for one probe direction. */
public class LiteSDKProbeResultOfLink {
    public float packetLossRate;
    public float jitter;
    public float availableBandwidth;
}
