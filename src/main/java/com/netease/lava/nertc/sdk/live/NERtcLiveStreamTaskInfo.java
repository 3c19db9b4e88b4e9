package com.netease.lava.nertc.sdk.live;

/** A live (CDN) streaming task: its id, the push URL, recording and the stream mode. */
public class NERtcLiveStreamTaskInfo {
    public enum NERtcLiveStreamMode { kNERtcLsModeVideo, kNERtcLsModeAudio }

    public String taskId;
    public String url;
    public boolean serverRecordEnable;
    public NERtcLiveStreamMode liveMode = NERtcLiveStreamMode.kNERtcLsModeVideo;
    public String extraInfo;
}
