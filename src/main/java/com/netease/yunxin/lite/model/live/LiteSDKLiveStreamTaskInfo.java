package com.netease.yunxin.lite.model.live;

/** The engine's form of a live streaming task. */
public class LiteSDKLiveStreamTaskInfo {
    public String taskId;
    public String streamUrl;
    public boolean serverRecordEnabled;
    public int lsMode;
    public String extraInfo;
}
