package com.netease.lava.nertc.sdk.audio;

/** PCM sample format of an audio frame. */
public enum NERtcAudioType {
    PCM16;

    /** The type for the engine's number; unknown numbers give PCM16. */
    public static NERtcAudioType find(int type) {
        for (NERtcAudioType value : values()) {
            if (value.ordinal() == type) {
                return value;
            }
        }
        return PCM16;
    }
}
