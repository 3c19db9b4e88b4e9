/*
 * Matches the effect option field for field, except that the send type is named sendWithAudioType;
 * it holds values only.
 */
package com.netease.yunxin.lite.model;

/** The engine's form of NERtcCreateAudioMixingOption. */
public class LiteSDKCreateAudioMixingOption {
    public String path;
    public int loopCount;
    public boolean enableSend;
    public int sendVolume;
    public boolean enablePlayback;
    public int playbackVolume;
    public long startTimestamp;
    public int sendWithAudioType;
    public long progressInterval;
}
