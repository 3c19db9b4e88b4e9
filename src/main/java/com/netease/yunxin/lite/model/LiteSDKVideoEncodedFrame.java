/*
 * Holds encoded bytes in nalData beside the int array nalLengths, plus codec, frame type,
 * timestamp, width and height.
 */
package com.netease.yunxin.lite.model;


/** The engine's form of NERtcVideoEncodedFrame. */
public class LiteSDKVideoEncodedFrame {
    public int codecType;
    public int frameType;
    public byte[] nalData;
    public int[] nalLengths;
    public long timestampUs;
    public int width;
    public int height;
}
