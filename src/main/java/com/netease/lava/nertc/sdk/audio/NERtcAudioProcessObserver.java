/*
 * Single callback reporting, with one flag, whether howling was detected.
 */
package com.netease.lava.nertc.sdk.audio;

public interface NERtcAudioProcessObserver {
    void onAudioHasHowling(boolean boolean0);
}
