package com.netease.yunxin.lite.model;

/** One relay destination for the engine. */
public class LiteSDKMediaRelayItem {
    public String channelName;
    public String channelToken;
    public long userId;
}
