package com.netease.lava.webrtc;

import android.opengl.EGLContext;

/** An EglBase on EGL14, whose context can be shared with a codec's input surface. */
public interface EglBase14 extends EglBase {
    interface Context extends EglBase.Context {
        EGLContext getRawContext();
    }

    /** Submits the drawn frame with the given presentation time. */
    void swapBuffers(long timeStampNs);
}
