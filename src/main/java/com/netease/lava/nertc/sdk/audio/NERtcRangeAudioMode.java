package com.netease.lava.nertc.sdk.audio;

/** Range audio: everyone in range hears, or only the team. */
public enum NERtcRangeAudioMode {
    kNERtcRangeAudioModeDefault, kNERtcRangeAudioModeTeam
}
