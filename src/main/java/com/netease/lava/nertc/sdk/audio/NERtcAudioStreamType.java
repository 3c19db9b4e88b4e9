package com.netease.lava.nertc.sdk.audio;

/** Main or sub (second) audio stream. */
public enum NERtcAudioStreamType {
    kNERtcAudioStreamTypeMain, kNERtcAudioStreamTypeSub
}
