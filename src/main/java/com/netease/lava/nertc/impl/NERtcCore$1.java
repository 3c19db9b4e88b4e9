/*
 * Filters video frames by copying each webrtc VideoFrame into a reused NERtcVideoFrame, running
 * the user's NERtcVideoCallback on a dedicated GL thread, and turning the result back into a
 * VideoFrame. onVideoFrameFilter fills the frame and blocks while processFrame runs on
 * NERtcCore.mEglHandler, then returns filterdFrame, which processFrame sets. The GL handler, the
 * EGL context and the direct buffer live on NERtcCore and are created lazily on first use. A null
 * return means the frame was dropped, either because conversion failed or because the callback
 * returned false.
 */
package com.netease.lava.nertc.impl;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.video.IVideoFrameFilter;

import java.nio.ByteBuffer;

class NERtcCore$1 implements IVideoFrameFilter {
    final NERtcCore this$0;
    final boolean textureWithI420;
    final NERtcVideoCallback videoCallback;
    /**
     * Reused across frames so its data array is reallocated only when a larger frame arrives.
     */
    NERtcVideoFrame rtcVideoFrame;
    /**
     * Carries the result from the GL thread back to onVideoFrameFilter, which reads it after the
     * blocking call returns.
     */
    VideoFrame filterdFrame;

    public NERtcCore$1(NERtcCore core, boolean textureWithI420, NERtcVideoCallback videoCallback) {
        rtcVideoFrame = null;
        filterdFrame = null;
        this$0 = core;
        this.textureWithI420 = textureWithI420;
        this.videoCallback = videoCallback;
    }

    // The form CallbackTask calls for processFrame.
    static void invokeFrameFilter(NERtcCore$1 filter, NERtcVideoCallback videoCallback, VideoFrame videoFrame) {
        filter.processFrame(videoCallback, videoFrame);
    }

    private void processFrame(NERtcVideoCallback videoCallback, VideoFrame videoFrame) {
        // Created once on the GL thread, sharing sdkConfig.eglContext; the dummy pbuffer surface
        // lets the context be made current without a window.
        if (this$0.mEglBaseVideoCallback == null) {
            this$0.mEglBaseVideoCallback = EglBase.create((EglBase.Context) this$0.sdkConfig.eglContext, EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
            this$0.mEglBaseVideoCallback.createDummyPbufferSurface();
            this$0.mEglBaseVideoCallback.makeCurrent();
        }

        // A false return drops the frame: filterdFrame becomes null and onVideoFrameFilter returns
        // null.
        if (!videoCallback.onVideoCallback(rtcVideoFrame)) {
            filterdFrame = null;
            return;
        }

        // glFinish waits for the GPU to complete the callback's work, while glFlush only submits
        // it; ContextUtils chooses which one runs.
        if (ContextUtils.isUseGlFinish()) {
            GLES20.glFinish();
        } else {
            GLES20.glFlush();
        }

        filterdFrame = VideoFrameUtils.getWebRtcVideoFrame(rtcVideoFrame, videoFrame);
    }

    @Override
    public VideoFrame onVideoFrameFilter(VideoFrame videoFrame) {
        // The first frame starts the thread that every callback then runs on.
        if (this$0.mEglHandler == null) {
            HandlerThread glThread = new HandlerThread("NERtcGLThread");
            glThread.start();
            this$0.mEglHandler = new Handler(glThread.getLooper());
        }

        if (rtcVideoFrame == null) {
            rtcVideoFrame = new NERtcVideoFrame();
        }

        rtcVideoFrame.width = videoFrame.getBuffer().getWidth();
        rtcVideoFrame.height = videoFrame.getBuffer().getHeight();
        rtcVideoFrame.rotation = videoFrame.getRotation();
        rtcVideoFrame.timeStamp = videoFrame.getTimestampNs();
        rtcVideoFrame.colorRange = VideoFrameUtils.getColorRangeByIntValue(videoFrame.getColorSpaceRange());
        rtcVideoFrame.colorMatrix = VideoFrameUtils.getColorMatrixByIntValue(videoFrame.getColorSpaceMatrix());
        rtcVideoFrame.colorTransfer = NERtcVideoFrame.ColorTransfer.kNERtcColorTransferInvalid;

        // I420 size is a full luma plane plus two quarter-size chroma planes: for 640x480 it is
        // 640*480*3/2 = 460800 bytes.
        int videoYuvFrameSize = rtcVideoFrame.width * rtcVideoFrame.height * 3 / 2;
        // The array and the direct buffer are replaced together, so the buffer always matches the
        // array's length.
        if (rtcVideoFrame.data == null || rtcVideoFrame.data.length < videoYuvFrameSize) {
            rtcVideoFrame.data = new byte[videoYuvFrameSize];
            this$0.mCallbackDirectBuffer = ByteBuffer.allocateDirect(rtcVideoFrame.data.length);
        }

        // A failed conversion returns null and clears the field, so the next frame allocates a
        // fresh NERtcVideoFrame.
        rtcVideoFrame = VideoFrameUtils.getNeRTCVideoFrame(videoFrame, textureWithI420, rtcVideoFrame, this$0.mCallbackDirectBuffer);
        if (rtcVideoFrame == null) {
            return null;
        }

        NERtcVideoCallback videoCallback = this.videoCallback;
        // Blocking here ensures processFrame has finished and set filterdFrame before it is
        // returned.
        ThreadUtils.runOnThreadBlocking(this$0.mEglHandler, () -> processFrame(videoCallback, videoFrame));

        return filterdFrame;

    }
}
