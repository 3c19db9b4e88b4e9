/*
 * Defers one of five channel callbacks that receive an int code, a timestamp and a sink wrapper,
 * in that order. The two constructors accept code and timestamp in either order, and both take an
 * explicit mode.
 */
package com.netease.lava.nertc.impl;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkLongIntTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final int code;
    public final long timestamp;
    public final int mode;

    /**
     * Takes code before timestamp. With the same values, the resulting task is identical to one
     * built by the other constructor.
     */
    public SinkLongIntTask(NERtcSinkWrapper sink, int code, long timestamp, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.code = code;
        this.timestamp = timestamp;
    }

    public SinkLongIntTask(NERtcSinkWrapper sink, long timestamp, int code, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.timestamp = timestamp;
        this.code = code;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NERtcSinkWrapper sink = this.sink;
        int code = this.code;
        long timestamp = this.timestamp;
        // Both constructors fill the same fields, so only mode picks the handler. 4, or any
        // unlisted value, reaches invokeChannelUserLeave.
        switch(mode) {
            case 0:
                // Every handler here takes sink last, after code and timestamp.
                NERtcSinkWrapper.invokeChannelFirstVideoData(code, timestamp, sink);
                break;
            case 1:
                NERtcSinkWrapper.invokeChannelRejoin(code, timestamp, sink);
                break;
            case 2:
                NERtcSinkWrapper.invokeChannelUserVideoStopWithType(code, timestamp, sink);
                break;
            case 3:
                NERtcSinkWrapper.dispatchUserAudioStop(code, timestamp, sink);
                break;
            default:
                NERtcSinkWrapper.invokeChannelUserLeave(code, timestamp, sink);
        }

    }
}
