package com.netease.lava.nertc.sdk.audio;

/** A PCM frame pushed from outside. */
public class NERtcAudioExternalFrame {
    public byte[] audioData;
    public int samplesPerChannel;
    public int sampleRate;
    public int numberOfChannels;
    public long syncTimestamp;
}
