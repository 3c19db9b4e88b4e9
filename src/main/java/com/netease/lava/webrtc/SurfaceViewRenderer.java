/*
 * Draws incoming frames onto the view's surface with a Canvas instead of GL. Each frame passes
 * through the shared VideoFrameCanvas, which converts it to a bitmap and reports renderer events,
 * and is then drawn on a locked surface canvas. init must come before frames show, because a new
 * renderer starts out released and drops every frame.
 */
package com.netease.lava.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that shows the frames it is given. It draws each frame as a bitmap on the
 * surface's canvas, without EGL, so it runs where there is no GL (Robolectric included).
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final VideoFrameCanvas frameCanvas = new VideoFrameCanvas();
    private String logName = "SurfaceViewRenderer";
    /**
     * Starts true, so onFrame ignores frames until init; calling init while not released throws.
     */
    private boolean released = true;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        if (!released) {
            throw new IllegalStateException(logName + " already initialized");
        }
        released = false;
        // A re-init resets the first-frame report, so the events fire again.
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

    /** Milliseconds the last frame took to draw. */
    public int getRenderTime() {
        return frameCanvas.renderTimeMs;
    }

    public Bitmap getLastFrame() {
        return frameCanvas.lastBitmap;
    }

    public void clearImage() {
        frameCanvas.clear();
        // A null bitmap makes drawOn paint only black, which blanks the view.
        drawFrame(null);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (released) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        Bitmap bitmap = frameCanvas.accept(frame);
        drawFrame(bitmap);
        // The time covers both the bitmap conversion and the surface draw.
        frameCanvas.renderTimeMs = (int) (SystemClock.elapsedRealtime() - start);
    }

    private void drawFrame(Bitmap bitmap) {
        SurfaceHolder holder = getHolder();
        // With no valid surface, such as before it is created, the frame is converted but not
        // drawn.
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas == null) {
            return;
        }
        try {
            frameCanvas.drawOn(canvas, bitmap);
        } finally {
            // Unlocking in finally posts the canvas even when drawing throws, so the surface is
            // not left locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
