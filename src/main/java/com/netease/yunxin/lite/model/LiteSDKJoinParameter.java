package com.netease.yunxin.lite.model;

/** What the engine needs to join a channel. */
public class LiteSDKJoinParameter {
    public String token;
    public String channelName;
    public long userId;
    public String userName;
    public String customInfo;
    public String permissionKey;
    public LiteSDKLowLatencyParameter lowLatencyParam;
}
