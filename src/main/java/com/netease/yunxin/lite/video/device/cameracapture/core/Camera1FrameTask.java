/*
 * Carries one preview frame byte array and its PreviewFrameCallback so the frame can be processed
 * later as a Runnable; run dispatches on mode, with 0 going to processPreviewFrame and every other
 * value to processPreviewBuffer.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

public final class Camera1FrameTask implements Runnable {
    public final int mode;
    public final Camera1Session.PreviewFrameCallback session;
    public final byte[] frame;

    public Camera1FrameTask(Camera1Session.PreviewFrameCallback session, byte[] frame, int mode) {
        this.mode = mode;
        this.session = session;
        this.frame = frame;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Camera1Session.PreviewFrameCallback.processPreviewFrame(session, frame);
                break;
            default:
                Camera1Session.PreviewFrameCallback.processPreviewBuffer(session, frame);
        }
    }
}
