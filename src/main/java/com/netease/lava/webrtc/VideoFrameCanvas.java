/*
 * Turns frames into bitmaps and draws them on a Canvas for renderers that do not use GL. accept
 * converts a frame to an ARGB bitmap, keeps it along with its rotation, and reports the first
 * frame and any change in size or rotation. drawOn then paints the bitmap with the kept rotation,
 * the scaling type and the mirror flag applied. The owning renderer sets the public fields
 * directly.
 */
package com.netease.lava.webrtc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.nio.ByteBuffer;

/**
 * The drawing the non-GL renderers share: a frame becomes an ARGB bitmap (BT.601), which is drawn
 * rotated, scaled by the scaling type and mirrored when asked. Reports the first frame and size
 * changes to the renderer's events.
 */
public class VideoFrameCanvas {
    public boolean mirror;
    public RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    public int renderTimeMs;
    public Bitmap lastBitmap;
    private int lastRotation;
    private RendererCommon.RendererEvents events;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public void init(RendererCommon.RendererEvents events) {
        this.events = events;
        // Resetting the flag makes a re-initialised renderer report its first frame again.
        firstFrameRendered = false;
    }

    public void clear() {
        lastBitmap = null;
    }

    public Bitmap accept(VideoFrame frame) {
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        if (i420 == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = toBitmap(i420);
        } finally {
            // The I420 copy is released even if the conversion throws.
            i420.release();
        }
        if (events != null) {
            if (!firstFrameRendered) {
                firstFrameRendered = true;
                events.onFirstFrameRendered();
            }
            // The stored size starts at zero, so the first frame also reports a resolution change.
            if (frameWidth != bitmap.getWidth() || frameHeight != bitmap.getHeight()
                    || frameRotation != frame.getRotation()) {
                frameWidth = bitmap.getWidth();
                frameHeight = bitmap.getHeight();
                frameRotation = frame.getRotation();
                events.onFrameResolutionChanged(frameWidth, frameHeight, frameRotation);
            }
        }
        lastBitmap = bitmap;
        // drawOn applies this rotation, which belongs to the most recently accepted frame.
        lastRotation = frame.getRotation();
        return bitmap;
    }

    public void drawOn(Canvas canvas, Bitmap bitmap) {
        // The canvas is cleared to black first, so letterbox bars and a null bitmap both show
        // black.
        canvas.drawColor(Color.BLACK);
        if (bitmap == null) {
            return;
        }
        boolean swap = lastRotation % 180 != 0;
        float srcW = swap ? bitmap.getHeight() : bitmap.getWidth();
        float srcH = swap ? bitmap.getWidth() : bitmap.getHeight();
        float sx = canvas.getWidth() / srcW;
        float sy = canvas.getHeight() / srcH;
        // Fit uses the smaller ratio, fill the larger and balanced their mean; e.g. a 640x480
        // bitmap at 90 degrees on a 1080x1920 canvas gives 2.25, 3 and 2.625.
        float scale = scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FILL ? Math.max(sx, sy)
                : scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FIT ? Math.min(sx, sy)
                : (Math.min(sx, sy) + Math.max(sx, sy)) / 2;
        Matrix matrix = new Matrix();
        // The bitmap is centred on the origin, rotated, then scaled with a negative x for
        // mirroring, so the flip runs along the screen's horizontal axis after rotation, and
        // finally moved to the canvas centre.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(lastRotation);
        matrix.postScale(mirror ? -scale : scale, scale);
        matrix.postTranslate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /** An I420 buffer as an ARGB bitmap. */
    public static Bitmap toBitmap(VideoFrame.I420Buffer i420) {
        int width = i420.getWidth();
        int height = i420.getHeight();
        ByteBuffer y = i420.getDataY();
        ByteBuffer u = i420.getDataU();
        ByteBuffer v = i420.getDataV();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Integer BT.601 limited-range conversion: with neutral chroma, Y 16 gives black
                // and Y 235 gives (298*219+128)>>8 = 255.
                int yy = (y.get(row * i420.getStrideY() + col) & 0xff) - 16;
                // Each chroma sample covers a 2x2 block of pixels, which is why the row and column
                // are halved.
                int uu = (u.get((row / 2) * i420.getStrideU() + col / 2) & 0xff) - 128;
                int vv = (v.get((row / 2) * i420.getStrideV() + col / 2) & 0xff) - 128;
                int r = clamp((298 * yy + 409 * vv + 128) >> 8);
                int g = clamp((298 * yy - 100 * uu - 208 * vv + 128) >> 8);
                int b = clamp((298 * yy + 516 * uu + 128) >> 8);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
