/*
 * onFrame hands each frame to the shared VideoFrameCanvas, which turns it into a bitmap, then
 * locks the view's canvas, draws the bitmap and posts it, timing the whole pass. Mirror, scaling
 * type, last bitmap and render time all live on that helper. The view itself only tracks the
 * released flag, which init and release flip.
 */
package com.netease.yunxin.lite.video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;

import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoFrameCanvas;
import com.netease.lava.webrtc.VideoSink;

/**
 * A TextureView that shows the frames it is given, drawn as bitmaps on the view's canvas without
 * EGL (the same drawing as SurfaceViewRenderer), so it runs where there is no GL.
 */
public class TextureViewRenderer extends TextureView implements VideoSink {
    private final VideoFrameCanvas frameCanvas = new VideoFrameCanvas();
    private String logName = "TextureViewRenderer";
    /**
     * Starts as true so that init is allowed; a second init before release throws.
     */
    private boolean released = true;

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        if (!released) {
            throw new IllegalStateException(logName + " already initialized");
        }
        released = false;
        frameCanvas.init(rendererEvents);
    }

    public void release() {
        released = true;
        frameCanvas.clear();
    }

    public boolean isReleased() {
        return released;
    }

    public void setMirror(boolean mirror) {
        frameCanvas.mirror = mirror;
    }

    public boolean isMirror() {
        return frameCanvas.mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        frameCanvas.scalingType = scalingType;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    /** Frame-rate reports are not made by this renderer. */
    public void setReportFpsInterval(int intervalMs) {
    }

    public int getRenderTime() {
        return frameCanvas.renderTimeMs;
    }

    public Bitmap getLastFrame() {
        return frameCanvas.lastBitmap;
    }

    /**
     * Clears the helper's stored state, then pushes one draw with a null bitmap.
     */
    public void clearImage() {
        frameCanvas.clear();
        drawFrame(null);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Frames that arrive before init or after release are dropped.
        if (released) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        drawFrame(frameCanvas.accept(frame));
        // The render time covers both converting and drawing, in whole milliseconds.
        frameCanvas.renderTimeMs = (int) (SystemClock.elapsedRealtime() - start);
    }

    private void drawFrame(Bitmap bitmap) {
        // Nothing is drawn while the surface is unavailable or the canvas lock fails.
        Canvas canvas = isAvailable() ? lockCanvas() : null;
        if (canvas == null) {
            return;
        }
        try {
            frameCanvas.drawOn(canvas, bitmap);
        } finally {
            // Placed in finally, so the locked canvas is posted and unlocked even if drawing
            // throws.
            unlockCanvasAndPost(canvas);
        }
    }
}
