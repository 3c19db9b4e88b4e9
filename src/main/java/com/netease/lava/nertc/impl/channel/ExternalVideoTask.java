/*
 * Packages one deferred external-video action as a Runnable: the constructor used fixes mode, and
 * run later either releases the channel's external video with the video info or sets up the EGL
 * base from the video info and an EGLContext.
 */
package com.netease.lava.nertc.impl.channel;

import android.opengl.EGLContext;

public final class ExternalVideoTask implements Runnable {

    public final Object target;
    public final RtcChannelImpl.ExternalVideoInfo videoInfo;
    public final int mode;

    public ExternalVideoTask(RtcChannelImpl target, RtcChannelImpl.ExternalVideoInfo videoInfo) {
        this.mode = 0;
        this.target = target;
        this.videoInfo = videoInfo;
    }

    public ExternalVideoTask(RtcChannelImpl.ExternalVideoInfo videoInfo, EGLContext target) {
        this.mode = 1;
        this.videoInfo = videoInfo;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 is set only by the RtcChannelImpl constructor, so the cast of target holds; any
        // other mode takes the EGLContext path.
        switch (this.mode) {
            case 0:
                RtcChannelImpl.releaseExternalVideoTask((RtcChannelImpl) this.target, this.videoInfo);
                return;
            default:
                RtcChannelImpl.initExternalEglBase(this.videoInfo, (EGLContext) target);
        }
    }
}
