/*
 * Reverb settings as public fields: gains, damping, room size, decay time and pre-delay.
 */
package com.netease.yunxin.lite.model;

public class LiteSDKReverbParam {
    public float wetGain;
    public float dryGain;
    public float damping;
    public float roomSize;
    public long decayTime;
    public float preDelay;
}
