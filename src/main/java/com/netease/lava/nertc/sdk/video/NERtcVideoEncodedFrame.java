package com.netease.lava.nertc.sdk.video;


/** An already encoded video frame pushed from outside. */
public class NERtcVideoEncodedFrame {
    /** A codec or frame type given by its number. */
    public static class IntValue {
        public final int intValue;

        public IntValue(int intValue) {
            this.intValue = intValue;
        }
    }

    public IntValue codecType;
    public IntValue frameType;
    public byte[] nalData;
    public int[] nalLengths;
    public long timestampUs;
    public int width;
    public int height;
}
