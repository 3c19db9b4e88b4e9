package com.netease.yunxin.lite.model;

/** The engine's form of NERtcLowLatencyOptions. */
public class LiteSDKLowLatencyParameter {
    public boolean enable;
    public int playTimeout;
    public LiteSDKVideoCanvas playCanvas;
}
