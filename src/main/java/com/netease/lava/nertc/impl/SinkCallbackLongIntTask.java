/*
 * Defers one of three user-video-start calls, each receiving a sink, a callback, a timestamp, two
 * ints and a boolean. The callback field is typed as NERtcCallback. Modes 0 and 1 cast it to
 * NERtcCallbackEx, while the fallback passes it as it is, so which subtype the caller supplies
 * matters only for the first two modes.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkCallbackLongIntTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final NERtcCallback callback;
    public final long timestamp;
    public final int firstValue;
    public final int secondValue;
    public final boolean enabled;
    public final int mode;

    /**
     * With mode 0 or 1, the callback must also be a NERtcCallbackEx, or the cast in run throws
     * ClassCastException. Other modes accept any NERtcCallback.
     */
    public SinkCallbackLongIntTask(NERtcSinkWrapper sink, NERtcCallback callback, long timestamp, int firstValue, boolean enabled, int secondValue, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.callback = callback;
        this.timestamp = timestamp;
        this.firstValue = firstValue;
        this.enabled = enabled;
        this.secondValue = secondValue;
    }

    /**
     * Always builds mode 1, and because it takes a NERtcCallbackEx, the cast in run holds.
     */
    public SinkCallbackLongIntTask(int firstValue, int secondValue, long timestamp, NERtcSinkWrapper sink, NERtcCallbackEx callback, boolean enabled) {
        this.mode = 1;
        this.sink = sink;
        this.callback = callback;
        this.timestamp = timestamp;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        NERtcCallback callback = this.callback;
        NERtcSinkWrapper sink;
        int firstValue;
        int secondValue;
        NERtcCallbackEx callbackEx;
        long timestamp;
        boolean enabled;
        switch(this.mode) {
            case 0:
                sink = this.sink;
                // The cast is needed because the field's declared type is the base NERtcCallback.
                callbackEx = (NERtcCallbackEx)callback;
                timestamp = this.timestamp;
                firstValue = this.firstValue;
                secondValue = this.secondValue;
                enabled = this.enabled;
                // Modes 0 and 1 pass sink, callback and timestamp first, then the values in
                // their handler's order.
                NERtcSinkWrapper.dispatchUserSubStreamVideoStart(sink, callbackEx, timestamp, firstValue, enabled, secondValue);
                return;
            case 1:
                sink = this.sink;
                callbackEx = (NERtcCallbackEx)callback;
                timestamp = this.timestamp;
                firstValue = this.firstValue;
                secondValue = this.secondValue;
                enabled = this.enabled;
                // Here the boolean goes last, after both ints, whereas mode 0 and the default pass
                // it between them.
                NERtcSinkWrapper.dispatchUserVideoStart(sink, callbackEx, timestamp, firstValue, secondValue, enabled);
                return;
            default:
                NERtcSinkWrapper.dispatchCallbackUserVideoStart(this.sink, callback, this.timestamp, this.firstValue, this.enabled, this.secondValue);
        }

    }
}
