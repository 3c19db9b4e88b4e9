package com.netease.lava.nertc.impl;

import com.netease.lava.webrtc.SurfaceTextureHelper;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkIntsTask implements Runnable {
    public final Object target;
    public final int firstValue;
    public final int secondValue;
    public final int mode;
    public final int thirdValue;

    /**
     * target is not checked here. A wrong type only fails, as ClassCastException, when run() casts
     * it.
     */
    public SinkIntsTask(Object target, int firstValue, int secondValue, int thirdValue, int mode) {
        this.mode = mode;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int firstValue = this.firstValue;
        int thirdValue = this.thirdValue;
        int secondValue = this.secondValue;
        Object target = this.target;
        switch(mode) {
            case 0:
                // Mode 0 requires an NERtcSinkWrapper target.
                NERtcSinkWrapper.invokeChannelLocalVideoRenderSize((NERtcSinkWrapper)target, firstValue, secondValue, thirdValue);
                break;
            default:
                // Every mode other than 0 treats target as a SurfaceTextureHelper.
                // Width and height, then the frame rotation.
                ((SurfaceTextureHelper)target).setTextureSize(firstValue, secondValue);
                ((SurfaceTextureHelper)target).setFrameRotation(thirdValue);
        }

    }
}
