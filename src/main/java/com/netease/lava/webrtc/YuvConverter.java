/*
 * Converts a GPU texture frame into a CPU I420 buffer. The texture is rendered into an owned RGBA
 * framebuffer, read back with glReadPixels, and converted pixel by pixel into the Y, U and V
 * planes. Convert must run on a thread with a current GL context. After release, any further
 * convert call throws.
 */
package com.netease.lava.webrtc;

import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Converts a texture frame to I420: the texture is read back as RGBA on the current GL context and
 * converted with the BT.601 limited-range formulas.
 */
public class YuvConverter {
    /**
     * Kept across calls and only resized on each convert, so frames of the same size reuse one
     * texture.
     */
    private final GlTextureFrameBuffer frameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
    private final GlGenericDrawer drawer = new GlGenericDrawer();
    private boolean released;

    public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer textureBuffer) {
        if (released) {
            throw new IllegalStateException("YuvConverter.convert called on released object");
        }
        int width = textureBuffer.getWidth();
        int height = textureBuffer.getHeight();
        // Holds four bytes per pixel for the read-back. It is a direct buffer so glReadPixels can
        // write into it.
        ByteBuffer rgba = ByteBuffer.allocateDirect(width * height * 4);
        int[] prevFramebuffer = new int[1];
        // The caller's framebuffer binding is saved here and restored after the read, so the
        // caller's GL state is unchanged.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevFramebuffer, 0);
        // An OES texture cannot be a framebuffer attachment, so the texture is drawn through its
        // transform into an RGBA texture and read back from there.
        frameBuffer.setSize(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
        float[] texMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(
                textureBuffer.getTransformMatrix() != null ? textureBuffer.getTransformMatrix() : new Matrix());
        if (textureBuffer.getType() == VideoFrame.TextureBuffer.Type.OES) {
            drawer.drawOes(textureBuffer.getTextureId(), texMatrix, 0, 0, width, height);
        } else {
            drawer.drawRgb(textureBuffer.getTextureId(), texMatrix, 0, 0, width, height);
        }
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFramebuffer[0]);
        JavaI420Buffer out = JavaI420Buffer.allocate(width, height);
        ByteBuffer y = out.getDataY();
        ByteBuffer u = out.getDataU();
        ByteBuffer v = out.getDataV();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // glReadPixels returns rows from the bottom up, so output row 0 reads the last
                // stored row.
                int p = ((height - 1 - row) * width + col) * 4;
                int r = rgba.get(p) & 0xff;
                int g = rgba.get(p + 1) & 0xff;
                int b = rgba.get(p + 2) & 0xff;
                // For example, white (255, 255, 255) gives ((220 × 255 + 128) >> 8) + 16 = 235.
                y.put(row * out.getStrideY() + col, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                // Chroma takes the top-left pixel of each 2×2 block as is, without averaging its
                // neighbours.
                if (row % 2 == 0 && col % 2 == 0) {
                    u.put((row / 2) * out.getStrideU() + col / 2, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    v.put((row / 2) * out.getStrideV() + col / 2, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
        return out;
    }

    public void release() {
        released = true;
        drawer.release();
        frameBuffer.release();
    }
}
