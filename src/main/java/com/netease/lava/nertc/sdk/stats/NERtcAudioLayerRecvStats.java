package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

/** One received audio stream's bitrate, freezes, loss, volume and delays. */
public class NERtcAudioLayerRecvStats {
    public NERtcAudioStreamType streamType;
    public int kbps;
    public long totalFrozenTime;
    public int frozenRate;
    public int lossRate;
    public int volume;
    public long peerToPeerDelay;
    public long avTimestampDiff;
}
