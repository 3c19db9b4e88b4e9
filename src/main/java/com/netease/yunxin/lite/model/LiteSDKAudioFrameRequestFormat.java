package com.netease.yunxin.lite.model;

/** The engine's form of NERtcAudioFrameRequestFormat; reset clears the request. */
public class LiteSDKAudioFrameRequestFormat {
    public int channels;
    public int sampleRate;
    public int mode;
    public boolean reset;
}
