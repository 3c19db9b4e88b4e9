/*
 * Adapts a VideoSink to two frame handlers chosen by mode: 0 casts target to
 * Camera2Session.CaptureSessionCallback, any other value casts it to Camera1Session. The target
 * must match the mode, or the cast throws ClassCastException.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;

public final class CameraFrameDispatcher implements VideoSink {
    public final int mode;
    public final Object target;

    public CameraFrameDispatcher(int value, Object target) {
        this.mode = value;
        this.target = target;
    }

    @Override
    public final void onFrame(VideoFrame videoFrame) {
        switch (mode) {
            case 0:
                Camera2Session.CaptureSessionCallback.onCapturedFrame((Camera2Session.CaptureSessionCallback) target, videoFrame);
                break;
            default:
                Camera1Session.onCapturedFrame((Camera1Session) target, videoFrame);
        }
    }
}
