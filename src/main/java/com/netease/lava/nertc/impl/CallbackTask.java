/*
 * Packages a target and two arguments into a Runnable that later makes one of two static calls,
 * picked by an integer selector. Selector 0 goes to NERtcCore$1.invokeFrameFilter, and every other
 * value goes to NERtcSinkWrapper.invokeChannelLabFeature.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.webrtc.VideoFrame;

public final class CallbackTask implements Runnable {
    public final int selector;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public CallbackTask(Object target, Object arg, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        Object extra = this.extra;
        Object arg = this.arg;
        Object target = this.target;
        // The casts follow the selector, so the three objects must have the types that branch
        // expects, or run throws ClassCastException.
        switch (selector) {
            case 0:
                NERtcCore$1.invokeFrameFilter((NERtcCore$1) target, (NERtcVideoCallback) arg, (VideoFrame) extra);
                return;
            default:
                NERtcSinkWrapper.invokeChannelLabFeature((NERtcSinkWrapper) target, (String) arg, (String) extra);
                return;
        }
    }
}
