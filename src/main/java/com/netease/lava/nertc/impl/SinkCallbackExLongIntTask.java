/*
 * Defers one of two video callbacks that take a sink, an int code, an extended callback, a
 * timestamp and two further ints. The constructor used decides the mode, and run passes all six
 * values to either handler in the same order: sink, code, callback, timestamp, firstValue,
 * secondValue.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkCallbackExLongIntTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final int code;
    public final NERtcCallbackEx callback;
    public final long timestamp;
    public final int firstValue;
    public final int secondValue;
    public final int mode;

    /**
     * Placing code before callback selects mode 1, which run sends to
     * dispatchFirstVideoFrameDecoded.
     */
    public SinkCallbackExLongIntTask(NERtcSinkWrapper sink, int code, NERtcCallbackEx callback, long timestamp, int firstValue, int secondValue) {
        this.mode = 1;
        this.sink = sink;
        this.code = code;
        this.callback = callback;
        this.timestamp = timestamp;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Placing code after timestamp selects mode 0, which is handled by dispatchRemoteVideoSize.
     * The handler still receives code right after sink.
     */
    public SinkCallbackExLongIntTask(NERtcSinkWrapper sink, NERtcCallbackEx callback, long timestamp, int code, int firstValue, int secondValue) {
        this.mode = 0;
        this.sink = sink;
        this.callback = callback;
        this.timestamp = timestamp;
        this.code = code;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        int code;
        NERtcSinkWrapper sink;
        long timestamp;
        NERtcCallbackEx callback;
        // Only 0 and 1 can be stored, so the default branch serves exactly the tasks built by the
        // mode 1 constructor.
        switch(this.mode) {
            case 0:
                sink = this.sink;
                callback = this.callback;
                timestamp = this.timestamp;
                code = this.code;
                int firstValue = this.firstValue;
                int secondValue = this.secondValue;
                NERtcSinkWrapper.dispatchRemoteVideoSize(sink, code, callback, timestamp, firstValue, secondValue);
                return;
            default:
                sink = this.sink;
                callback = this.callback;
                timestamp = this.timestamp;
                code = this.code;
                NERtcSinkWrapper.dispatchFirstVideoFrameDecoded(sink, code, callback, timestamp, this.firstValue, this.secondValue);
        }

    }
}
