/*
 * Room settings for spatial audio: capacity and material as ints, and reflection and reverb tuning
 * as floats.
 */
package com.netease.yunxin.lite.model;

/** The engine's form of NERtcSpatializerRoomProperty. */
public class LiteSDKSpatializerRoomProperty {
    public int roomCapacity;
    public int material;
    public float reflectionScalar;
    public float reverbGain;
    public float reverbTime;
    public float reverbBrightness;
}
