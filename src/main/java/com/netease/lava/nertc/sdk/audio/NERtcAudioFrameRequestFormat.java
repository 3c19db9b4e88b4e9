/*
 * Mutable request holding a channel count, sample rate and operation mode behind plain getters and
 * setters, with no validation.
 */
package com.netease.lava.nertc.sdk.audio;

/** The format in which raw audio frames are wanted. */
public class NERtcAudioFrameRequestFormat {
    /**
     * All three fields start at 0 until set.
     */
    private int channels;
    private int sampleRate;
    private int opMode;

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }
}
