/*
 * Hosts one centred, full-size LiteSurfaceView and implements IVideoRender by forwarding frames,
 * clearing and scaling to it. Mirroring depends on role: after setLocalViewActionListener the view
 * reports mirror changes to that listener, while a view marked remote, or never given one, mirrors
 * its own surface. mirrorMode keeps the last request so isMirror answers without asking the
 * surface.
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
import com.netease.yunxin.lite.video.render.LiteSurfaceView;

/** The SDK's video view over a surface: a frame holding the engine's LiteSurfaceView. */
public class NERtcVideoView extends FrameLayout implements IVideoRender {
    public LiteSurfaceView mVideoView;
    // 1 - mirror, 2 - no mirror
    public int mirrorMode = 0;
    /**
     * Null unless set; while null, setMirror mirrors the surface directly.
     */
    private VideoViewActionListener viewActionListener;
    private int streamType;

    public NERtcVideoView(Context context) {
        super(context);
        init(context);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Run by both constructors, so the surface exists before any frame, clear or scaling call.
     */
    private void init(Context context) {
        mVideoView = new LiteSurfaceView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(mVideoView, params);
    }

    @Override
    public void setLocalViewActionListener(VideoViewActionListener listener, int streamType) {
        this.viewActionListener = listener;
        this.streamType = streamType;
    }

    @Override
    public void markAsRemoteView() {
        this.viewActionListener = null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        mVideoView.onFrame(frame);
    }

    @Override
    public void clearImage() {
        mVideoView.clearImage();
    }

    /** A local view tells the engine (which mirrors the stream), a remote view mirrors itself. */
    @Override
    public void setMirror(boolean mirror) {
        // Starts at 0 so isMirror is false until set; true stores 1 and false stores 2, recorded
        // even when the listener handles the change.
        mirrorMode = mirror ? 1 : 2;
        if (viewActionListener != null) {
            viewActionListener.mirrorChange(streamType, mirror);
        } else {
            mVideoView.setMirror(mirror);
        }
    }

    @Override
    public boolean isMirror() {
        return mirrorMode == 1;
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        mVideoView.setScalingType(scalingType);
    }
}
