/*
 * Adapts an app-supplied NERtcExternalVideoRenderer to the engine's IVideoRender interface. Frames
 * arrive in onFrame, are copied into a fresh NERtcVideoFrame holding size, rotation, timestamp and
 * colour settings, finished by VideoFrameUtils, and passed to the renderer's onRenderFrame. The
 * wrapper reports itself as an external renderer and takes its buffer type from the wrapped
 * renderer. Mirroring, scaling and clearing do nothing here. Native code reads the wrapped
 * renderer back through getRenderer.
 */
package com.netease.lava.nertc.sdk.video;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.VideoFrameUtils;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.annotation.Keep;

public class NERtcExternalVideoRendererWrapper implements IVideoRender {
    private static final String TAG = "NERtcExternalVideoRendererWrapper";

    private NERtcExternalVideoRenderer renderer;

    public NERtcExternalVideoRendererWrapper(NERtcExternalVideoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean isExternalRender() {
        return true;
    }

    @Override
    public VideoBufferType getVideoBufferType() {
        // With no renderer, logs an error and falls back to raw data.
        if(renderer ==null){
            Logging.e(TAG,"getVideoBufferType renderer is null");
            return VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
        }
        int type= renderer.getBufferType();
        return LiteHelper.getBufferType(type);
    }

    @Override
    public void clearImage() {

    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Frames are dropped silently when there is no renderer or no frame.
        if(renderer==null){
            return;
        }
        if(videoFrame == null){
            return;
        }
        // A new frame object is built on every call, so nothing carries over between frames.
        NERtcVideoFrame nativeVideoFrame = new NERtcVideoFrame();
        nativeVideoFrame.width =videoFrame.getBuffer().getWidth();
        nativeVideoFrame.height =videoFrame.getBuffer().getHeight();
        nativeVideoFrame.rotation =videoFrame.getRotation();
        nativeVideoFrame.timeStamp =videoFrame.getTimestampNs();
        // Range 1 maps to limited, 2 to full, and any other value, including 0, maps to invalid.
        int range =videoFrame.getColorSpaceRange();
        if(range == 1){
            nativeVideoFrame.colorRange =NERtcVideoFrame.ColorRange.kNERtcColorRangeLimited;
        }else if(range ==2){
            nativeVideoFrame.colorRange =NERtcVideoFrame.ColorRange.kNERtcColorRangeFull;
        }else{
            nativeVideoFrame.colorRange =NERtcVideoFrame.ColorRange.kNERtcColorRangeInvalid;
        }
        int matrix = videoFrame.getColorSpaceMatrix();
        // Only matrix 1 is mapped here, to BT709; VideoFrameUtils resolves every other value.
        if(matrix == 1){
            nativeVideoFrame.colorMatrix = NERtcVideoFrame.ColorMatrix.kNERtcColorMatrixBT709;
        }else{
            nativeVideoFrame.colorMatrix=VideoFrameUtils.getColorMatrixByIntValue(matrix);
        }
        // For I420 buffers, the output array is sized from the strides rather than the width.
        // Example: height 720, strideY 1280, strideU and strideV 640 give chroma height 360 and
        // 921600 + 230400 + 230400 = 1382400 bytes. An odd height such as 721 rounds the chroma
        // height up to 361.
        if(videoFrame.getBuffer() instanceof VideoFrame.I420Buffer){
            VideoFrame.I420Buffer i420Buffer = (VideoFrame.I420Buffer)videoFrame.getBuffer();
            int chroma_height = (i420Buffer.getHeight() + 1) / 2;
            int size_y = i420Buffer.getHeight() * i420Buffer.getStrideY();
            int size_u = chroma_height * i420Buffer.getStrideU();
            int size_v = chroma_height * i420Buffer.getStrideV();
            int size = size_y + size_u + size_v;
            nativeVideoFrame.strideY =i420Buffer.getStrideY();
            nativeVideoFrame.strideU =i420Buffer.getStrideU();
            nativeVideoFrame.strideV =i420Buffer.getStrideV();
            // Allocates only when there is no array yet or the current one is too small.
            if(nativeVideoFrame.data == null || nativeVideoFrame.data.length < size){
                nativeVideoFrame.data = new byte[size];
            }
        }
        // The prefilled frame goes to VideoFrameUtils, and whatever it returns is what the
        // renderer receives.
        NERtcVideoFrame nertcVideoFrame =VideoFrameUtils.getNeRTCVideoFrame(videoFrame,false,nativeVideoFrame);

        renderer.onRenderFrame(nertcVideoFrame);
    }

    @CalledByNative
    @Keep
    public NERtcExternalVideoRenderer getRenderer() {
        return renderer;
    }



    @Override
    public void setMirror(boolean mirror) {

    }

    @Override
    public boolean isMirror() {
        return false;
    }

    @Override
    public void setScalingType(ScalingType scalingType) {

    }
}
