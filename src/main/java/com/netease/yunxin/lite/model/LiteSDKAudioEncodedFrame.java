/*
 * Holds one encoded audio frame as public fields with no logic, so every value is whatever the
 * code that builds it sets.
 */
package com.netease.yunxin.lite.model;


/** The engine's form of NERtcAudioEncodedFrame. */
public class LiteSDKAudioEncodedFrame {
    public int payloadType;
    public byte[] data;
    public long timeStampUs;
    public int sampleRate;
    public int channels;
    public int samplesPerChannel;
    public int encodedLen;
    public int encodedTimestamp;
    public int rmsLevel;
}
