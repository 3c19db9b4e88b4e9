package com.netease.lava.nertc.sdk.audio;

import java.nio.ByteBuffer;

/** Raw PCM audio and its format, handed to an NERtcAudioFrameObserver. */
public abstract class NERtcAudioFrame {
    public abstract ByteBuffer getData();

    public abstract NERtcAudioFormat getFormat();
}
