/*
 * Defers one of two NERtcSinkWrapper video dispatch calls, each given the wrapper, an integer
 * code, a callback and a long timestamp. The overload with code second sets selector 0 and leads
 * to dispatchFirstVideoData. The one with the int last sets selector 1 and leads to
 * dispatchUserVideoStop.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class SinkCallbackTask implements Runnable {
    public final int selector;
    public final NERtcSinkWrapper sinkWrapper;
    public final int code;
    public final NERtcCallbackEx callback;
    public final long timestamp;

    public SinkCallbackTask(NERtcSinkWrapper sinkWrapper, int code, NERtcCallbackEx callback, long timestamp) {
        this.selector = 0;
        this.sinkWrapper = sinkWrapper;
        this.code = code;
        this.callback = callback;
        this.timestamp = timestamp;
    }

    /**
     * The trailing int is stored as code, so both branches receive it in the same argument
     * position.
     */
    public SinkCallbackTask(NERtcSinkWrapper sinkWrapper, NERtcCallbackEx callback, long timestamp, int i) {
        this.selector = 1;
        this.sinkWrapper = sinkWrapper;
        this.callback = callback;
        this.timestamp = timestamp;
        this.code = i;
    }

    @Override
    public final void run() {
        int i = this.selector;
        NERtcCallbackEx callback = this.callback;
        NERtcSinkWrapper sinkWrapper = this.sinkWrapper;
        int code = this.code;
        long timestamp = this.timestamp;
        switch (i) {
            case 0:
                NERtcSinkWrapper.dispatchFirstVideoData(sinkWrapper, code, callback, timestamp);
                return;
            default:
                NERtcSinkWrapper.dispatchUserVideoStop(sinkWrapper, code, callback, timestamp);
                return;
        }
    }
}
