package com.netease.yunxin.lite.model;

/** The engine's form of NERtcCameraCaptureConfig. */
public class LiteSDKCameraCaptureConfiguration {
    public int captureWidth;
    public int captureHeight;
    public int extraRotation;
}
