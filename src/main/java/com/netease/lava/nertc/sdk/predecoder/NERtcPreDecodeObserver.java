package com.netease.lava.nertc.sdk.predecoder;

/** Sees each received frame before it is decoded. */
public interface NERtcPreDecodeObserver {
    void onFrame(NERtcPreDecodeFrameInfo frame);
}
