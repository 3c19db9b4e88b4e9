package com.netease.yunxin.lite.util;

/** The engine's thread helpers under the lite package name; they are the WebRTC layer's ones. */
public class ThreadUtils extends com.netease.lava.webrtc.ThreadUtils {
}
