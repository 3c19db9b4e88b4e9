package com.netease.lava.nertc.sdk.cdn;

/** Pulling a CDN stream: the URL, delay, reconnect timeout and mute flags. */
public class NERtcPlayStreamingConfig {
    public String streamingUrl;
    public int playOutDelay;
    public int reconnectTimeout;
    public boolean muteAudio;
    public boolean muteVideo;
    public boolean pausePullStream;
}
