/*
 * Defers one of two calls that take a sink wrapper and two ints, passed in the order firstValue,
 * secondValue.
 */
package com.netease.lava.nertc.impl;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkIntIntTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final int firstValue;
    public final int secondValue;
    public final int mode;

    /**
     * mode comes last. 0 selects dispatchChannelStateChanged, any other (1, -1) invokeChannelClientRole.
     */
    public SinkIntIntTask(NERtcSinkWrapper sink, int firstValue, int secondValue, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NERtcSinkWrapper sink = this.sink;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        switch(mode) {
            case 0:
                // This call is made on sink itself rather than passing sink as an argument, so on
                // this path sink must be non-null.
                sink.dispatchChannelStateChanged(firstValue, secondValue);
                break;
            default:
                NERtcSinkWrapper.invokeChannelClientRole(sink, firstValue, secondValue);
        }

    }
}
