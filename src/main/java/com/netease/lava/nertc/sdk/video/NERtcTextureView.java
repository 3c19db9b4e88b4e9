/*
 * Centres a single LiteTextureView inside a FrameLayout and forwards frames, clearing, scaling and
 * visibility changes to it. It acts as an internal renderer that always uses raw buffers.
 * Mirroring depends on the view's role. A local view reports each change to its registered
 * VideoViewActionListener together with its stream type. A view marked remote mirrors the child
 * view itself. markAsRemoteView drops the listener, so calling it after setLocalViewActionListener
 * stops those callbacks.
 */
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.video.VideoViewActionListener;
import com.netease.yunxin.lite.video.render.LiteTextureView;

public class NERtcTextureView extends FrameLayout implements IVideoRender {

    public LiteTextureView mVideoView;
    // 1 - 镜像  2 - 非镜像
    public int mirrorMode = 0;
    private VideoViewActionListener viewActionListener;
    private boolean isRemoteView = false;
    private int streamType;

    public NERtcTextureView(Context context) {
        super(context);
        init(context);
    }

    public NERtcTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors end here; the child wraps its content and is centred, so it keeps its own
     * size inside the layout.
     */
    private void init(Context context) {
        mVideoView = new LiteTextureView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(mVideoView, params);
    }

    @Override
    public void setLocalViewActionListener(VideoViewActionListener viewActionListener, int streamType) {
        this.viewActionListener = viewActionListener;
        this.streamType = streamType;
    }

    @Override
    public void markAsRemoteView() {
        this.viewActionListener = null;
        this.isRemoteView = true;
    }

    @Override
    public boolean isExternalRender() {
        return false;
    }

    @Override
    public void setExternalRender(boolean importEnabled) {

    }

    @Override
    public void setVideoBufferType(VideoBufferType videoBufferType) {

    }

    @Override
    public VideoBufferType getVideoBufferType() {
        return VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    @Override
    public void clearImage() {
        mVideoView.clearImage();
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        mVideoView.onFrame(videoFrame);

    }

    @Override
    public void setMirror(boolean mirror) {
        // mirrorMode is updated first, then the listener is told; it stays 0 until setMirror is
        // called.
        this.mirrorMode = mirror ? 1 : 2;
        if (viewActionListener != null) {
            viewActionListener.mirrorChange(streamType, mirror);
        }
        // Only remote views mirror the child directly; a local view's child is left unchanged
        // here.
        if (isRemoteView) {
            mVideoView.setMirror(mirror);
        }
    }

    @Override
    public boolean isMirror() {
        // Reads the child's state, not mirrorMode, so a local view can report false after
        // setMirror(true).
        return mVideoView.isMirror();
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        mVideoView.setScalingType(scalingType);
    }

    public void setScalingType(int scalingType) {
        ScalingType type;
        // 1 selects fill, 2 selects balanced, and any other value, including 0, selects fit.
        switch (scalingType) {
            case 1 :
                type = IVideoRender.ScalingType.SCALE_ASPECT_FILL;
                break;
            case 2 :
                type = IVideoRender.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            default:
                type = IVideoRender.ScalingType.SCALE_ASPECT_FIT;
        }
        setScalingType(type);
    }

    @Override
    public void setVisibility(int visibility) {
        // The child's visibility is set before the container's, so the two stay in step.
        mVideoView.setVisibility(visibility);
        super.setVisibility(visibility);
    }
}
