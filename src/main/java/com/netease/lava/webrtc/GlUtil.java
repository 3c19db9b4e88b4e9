/*
 * Creates 2D textures, gives them storage and copies one texture into another through a
 * framebuffer, throwing when GL reports an error. generateTexture leaves the new texture bound,
 * while allocateTexture and copyTexture unbind what they bound before returning. Every method
 * needs a current GL context on the calling thread.
 */
package com.netease.lava.webrtc;

import android.opengl.GLES20;

/** GL helpers: textures, framebuffer copies and error checks. */
public class GlUtil {
    public static void checkNoGLES2Error(String msg) {
        // glGetError returns and clears one pending error flag, so an error left by an earlier
        // call can surface here under this message.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(msg + ": GLES20 error: " + error);
        }
    }

    public static int generateTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int id = textures[0];
        // The texture stays bound to target on return, so the caller can upload to it at once.
        GLES20.glBindTexture(target, id);
        // A min filter without mipmaps lets the texture be complete with only level 0, and
        // clamping to the edge allows non-power-of-two sizes in ES 2.0.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkNoGLES2Error("generateTexture");
        return id;
    }

    public static void allocateTexture(int textureId, int format, int width, int height) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Null data reserves width x height storage with undefined contents; ES 2.0 requires the
        // internal and pixel formats to match, hence format twice.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Copies srcTexture into dstTexture through frameBufferId. Devices on the GPU-copy block list
     * read the pixels back and upload them instead of using glCopyTexSubImage2D.
     */
    public static void copyTexture(int srcTexture, int frameBufferId, int dstTexture, int width, int height,
                                   boolean blackList) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        // Attaching srcTexture makes it the read source for both glReadPixels and
        // glCopyTexSubImage2D below, so this must come before either copy.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                srcTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, dstTexture);
        if (blackList) {
            // Four bytes per RGBA pixel, so 1280x720 needs 3,686,400 bytes, allocated again on
            // every call; dstTexture must already hold at least width x height, since
            // glTexSubImage2D does not allocate.
            java.nio.ByteBuffer pixels = java.nio.ByteBuffer.allocateDirect(width * height * 4);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, pixels);
        } else {
            GLES20.glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);
        }
        // Unbinding both leaves the default bindings for later GL code.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
