package com.netease.lava.webrtc;

import javax.microedition.khronos.egl.EGLContext;

/** The EGL10 side: a caller's EGL10 context wrapped as an EglBase.Context. */
public class EglBase10Impl {
    /** Wraps an EGL10 context; EGL10 exposes no native handle, so it reports 0. */
    public static class Context implements EglBase.Context {
        private final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }

        public EGLContext getRawContext() {
            return eglContext;
        }

        @Override
        public long getNativeEglContext() {
            return 0;
        }
    }
}
