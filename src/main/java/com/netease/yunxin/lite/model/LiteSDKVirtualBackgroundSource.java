package com.netease.yunxin.lite.model;

/** The engine's form of NERtcVirtualBackgroundSource. */
public class LiteSDKVirtualBackgroundSource {
    public int backgroundSourceType;
    public int color;
    public String source;
    public int blur_degree;
}
