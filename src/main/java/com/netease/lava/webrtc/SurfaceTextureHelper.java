/*
 * Receives frames that producers draw into a SurfaceTexture and hands each one to the listening
 * sink as an OES texture frame. create starts a dedicated handler thread and builds the helper on
 * it, so the GL texture and the frame callback both belong to that thread. The size, rotation and
 * colour space set beforehand are stamped on every later frame. dispose frees the texture and ends
 * the thread.
 */
package com.netease.lava.webrtc;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * A SurfaceTexture on its own thread: producers (a camera, a decoder, a screen) draw into it and
 * each frame reaches the listening sink as an OES texture frame with the texture's transform.
 */
public class SurfaceTextureHelper {
    private final Handler handler;
    private final int oesTextureId;
    private final SurfaceTexture surfaceTexture;
    private final YuvConverter yuvConverter = new YuvConverter();
    private volatile VideoSink listener;
    private int textureWidth;
    private int textureHeight;
    private int frameRotation;
    private int colorRange;
    private int colorTransfer;
    private int colorStandard;

    private SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        surfaceTexture = new SurfaceTexture(oesTextureId);
        // Frame-available callbacks arrive on the handler, so deliverFrame runs on the thread that
        // created the texture.
        surfaceTexture.setOnFrameAvailableListener(st -> deliverFrame(), handler);
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // Construction runs on the new thread, ahead of anything else queued there, and the caller
        // waits for the finished helper.
        return ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> new SurfaceTextureHelper(handler));
    }

    public void startListening(VideoSink listener) {
        this.listener = listener;
    }

    public void stopListening() {
        // The listener is cleared on the handler thread, so once this returns no delivery still in
        // progress can reach the old sink.
        ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> {
            this.listener = null;
            return null;
        });
    }

    public void setTextureSize(int width, int height) {
        textureWidth = width;
        textureHeight = height;
        // Sets the producer's buffer size as well as the size written into frames.
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    public void setFrameRotation(int rotation) {
        frameRotation = rotation;
    }

    /** The colour space the next frames carry (a decoder's output format). */
    public void setColorSpace(int range, int transfer, int standard) {
        colorRange = range;
        colorTransfer = transfer;
        colorStandard = standard;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    private void deliverFrame() {
        // The sink is read once, so a concurrent stop cannot null it partway through a delivery.
        VideoSink sink = listener;
        // The image is latched even when there is no sink, so each frame is consumed either way.
        surfaceTexture.updateTexImage();
        if (sink == null) {
            return;
        }
        float[] transform = new float[16];
        surfaceTexture.getTransformMatrix(transform);
        Matrix matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(transform);
        VideoFrame frame = new VideoFrame(new TextureBufferImpl(textureWidth, textureHeight,
                VideoFrame.TextureBuffer.Type.OES, oesTextureId, matrix, handler, yuvConverter, null),
                frameRotation, surfaceTexture.getTimestamp(), colorRange, colorStandard, colorTransfer);
        sink.onFrame(frame);
        // The frame is released as soon as the sink returns; a sink that keeps it must retain it
        // first.
        frame.release();
    }

    public void dispose() {
        listener = null;
        // Cleanup is queued behind pending work on the handler thread, and quitting the looper
        // last ends that thread.
        handler.post(() -> {
            surfaceTexture.release();
            GLES20.glDeleteTextures(1, new int[] {oesTextureId}, 0);
            yuvConverter.release();
            handler.getLooper().quit();
        });
    }
}
