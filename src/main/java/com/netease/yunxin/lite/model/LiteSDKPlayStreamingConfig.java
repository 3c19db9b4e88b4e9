/*
 * Holds a stream URL, a delay, a reconnect timeout and mute or pause switches as public fields,
 * all zero or false by default.
 */
package com.netease.yunxin.lite.model;

/** The engine's form of NERtcPlayStreamingConfig. */
public class LiteSDKPlayStreamingConfig {
    public String streamingUrl;
    public int playOutDelay;
    public int reconnectTimeout;
    public boolean muteAudio;
    public boolean muteVideo;
    public boolean pausePullStream;
}
