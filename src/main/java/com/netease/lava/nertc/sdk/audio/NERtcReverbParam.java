/*
 * Plain holder of reverb tuning values, all starting at zero.
 */
package com.netease.lava.nertc.sdk.audio;

public class NERtcReverbParam {
    public float wetGain;
    public float dryGain;
    public float damping;
    public float roomSize;
    public long decayTime;
    public float preDelay;
}
