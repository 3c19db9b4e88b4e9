package com.netease.lava.nertc.sdk.stats;

/** One speaker's volume on the main and sub audio streams. */
public class NERtcAudioVolumeInfo {
    public long uid;
    public int volume;
    public int subStreamVolume;
}
