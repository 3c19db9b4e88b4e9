/*
 * Read-only description of a frame's layout; each value comes from a subclass, and getType gives
 * the sample format.
 */
package com.netease.lava.nertc.sdk.audio;

/** The format of an audio frame. */
public abstract class NERtcAudioFormat {
    public abstract NERtcAudioType getType();

    public abstract int getChannels();

    public abstract int getSampleRate();

    public abstract int getBytesPerSample();

    public abstract int getSamplesPerChannel();
}
