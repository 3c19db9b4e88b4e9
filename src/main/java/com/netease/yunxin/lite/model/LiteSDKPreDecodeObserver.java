package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeFrameInfo;

/** The engine hands each received frame, before decoding, to this observer. */
public interface LiteSDKPreDecodeObserver {
    void onFrame(NERtcPreDecodeFrameInfo frame);
}
