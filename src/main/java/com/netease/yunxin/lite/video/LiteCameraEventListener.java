package com.netease.yunxin.lite.video;

/** Capture events the engine hears about: a shared screen that stopped changing. */
public interface LiteCameraEventListener {
    void onScreenCaptureFreezed();
}
