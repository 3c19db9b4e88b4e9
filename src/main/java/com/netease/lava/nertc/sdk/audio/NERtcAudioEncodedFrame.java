package com.netease.lava.nertc.sdk.audio;


/** An already encoded audio frame pushed from outside. */
public class NERtcAudioEncodedFrame {
    public NERtcPayLoadType payloadType;
    public byte[] data;
    public long timeStampUs;
    public int sampleRate;
    public int channels;
    public int samplesPerChannel;
    public int encodedLen;
    public int encodedTimestamp;
    public int rmsLevel;

    /** The RTP payload type of the encoded audio. */
    public static class NERtcPayLoadType {
        public final int intValue;

        public NERtcPayLoadType(int intValue) {
            this.intValue = intValue;
        }
    }
}
