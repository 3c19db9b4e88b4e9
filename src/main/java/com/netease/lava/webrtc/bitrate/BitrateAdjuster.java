package com.netease.lava.webrtc.bitrate;

/** Turns the engine's bitrate and frame-rate targets into what the hardware encoder is told to use. */
public interface BitrateAdjuster {
    /** The QP range the encoder session works in. */
    void init(int qpLow, int qpHigh);

    void setTargets(int targetBitrateBps, int targetFps);

    /** Size in bytes of each encoded frame the codec put out. */
    void reportEncodedFrame(int size);

    /** The average QP of recent frames, as the engine measured it. */
    void reportQP(int averageQp);

    int getAdjustedBitrateBps();

    /** The frame rate to configure the codec with. */
    int getTargetsFrameRate();

    void release();
}
