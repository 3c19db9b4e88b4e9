package com.netease.lava.webrtc;

/** The WebRTC layer's view of the process-wide application context: the engine's one. */
public class ContextUtils extends com.netease.yunxin.lite.util.ContextUtils {
}
