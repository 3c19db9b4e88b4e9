/*
 * Carries a sink wrapper, an extended callback and two ints into one of two handlers. Both receive
 * the callback followed by firstValue and secondValue, and mode alone picks which handler runs.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkCallbackExIntIntTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final NERtcCallbackEx callback;
    public final int firstValue;
    public final int secondValue;
    public final int mode;

    /**
     * mode comes last. 0 selects dispatchAudioDeviceStateChanged, any other dispatchCallbackChannelStateChanged.
     */
    public SinkCallbackExIntIntTask(NERtcSinkWrapper sink, NERtcCallbackEx callback, int firstValue, int secondValue, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NERtcCallbackEx callback = this.callback;
        NERtcSinkWrapper sink = this.sink;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.dispatchAudioDeviceStateChanged(sink, callback, firstValue, secondValue);
                break;
            default:
                // Unlike mode 0, which passes sink to a static method, this path calls an instance
                // method on sink. A null sink therefore throws NullPointerException here.
                sink.dispatchCallbackChannelStateChanged(callback, firstValue, secondValue);
        }

    }
}
