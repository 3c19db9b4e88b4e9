package com.netease.lava.webrtc;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Draws a frame with a drawer: texture frames directly, CPU frames after uploading them as an RGB
 * texture. The additional matrix is applied on top of the frame's own texture matrix.
 */
public class VideoFrameDrawer {
    private int uploadTexture;

    public void drawFrame(VideoFrame frame, GlGenericDrawer drawer, Matrix additionalRenderMatrix, int viewportX,
                          int viewportY, int viewportWidth, int viewportHeight) {
        Matrix matrix = new Matrix();
        VideoFrame.Buffer buffer = frame.getBuffer();
        if (buffer instanceof VideoFrame.TextureBuffer) {
            VideoFrame.TextureBuffer texture = (VideoFrame.TextureBuffer) buffer;
            if (texture.getTransformMatrix() != null) {
                matrix.set(texture.getTransformMatrix());
            }
            if (additionalRenderMatrix != null) {
                matrix.preConcat(additionalRenderMatrix);
            }
            float[] glMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix);
            if (texture.getType() == VideoFrame.TextureBuffer.Type.OES) {
                drawer.drawOes(texture.getTextureId(), glMatrix, viewportX, viewportY, viewportWidth, viewportHeight);
            } else {
                drawer.drawRgb(texture.getTextureId(), glMatrix, viewportX, viewportY, viewportWidth, viewportHeight);
            }
            return;
        }
        VideoFrame.I420Buffer i420 = buffer.toI420();
        if (i420 == null) {
            return;
        }
        if (uploadTexture == 0) {
            uploadTexture = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uploadTexture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, VideoFrameCanvas.toBitmap(i420), 0);
        i420.release();
        if (additionalRenderMatrix != null) {
            matrix.set(additionalRenderMatrix);
        }
        drawer.drawRgb(uploadTexture, RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix), viewportX,
                viewportY, viewportWidth, viewportHeight);
    }

    /**
     * As above, with the size the frame is drawn at (the encoder passes its codec size for both pairs);
     * the frame fills the viewport, so the viewport's size is the one used.
     */
    public void drawFrame(VideoFrame frame, GlGenericDrawer drawer, Matrix additionalRenderMatrix, int viewportX,
                          int viewportY, int viewportWidth, int viewportHeight, int frameWidth, int frameHeight) {
        drawFrame(frame, drawer, additionalRenderMatrix, viewportX, viewportY, viewportWidth, viewportHeight);
    }

    public void release() {
        if (uploadTexture != 0) {
            GLES20.glDeleteTextures(1, new int[] {uploadTexture}, 0);
            uploadTexture = 0;
        }
    }
}
