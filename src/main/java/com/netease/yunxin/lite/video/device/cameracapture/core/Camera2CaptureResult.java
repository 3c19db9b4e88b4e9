package com.netease.yunxin.lite.video.device.cameracapture.core;

/** The capture result a Camera2 session keeps; it holds no fields the session reads. */
public class Camera2CaptureResult {
}
