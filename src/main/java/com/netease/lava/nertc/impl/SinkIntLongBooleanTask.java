/*
 * Defers one of four audio or video callbacks that receive an int, a timestamp, a sink wrapper and
 * a boolean. Both constructors fill the same four values and differ only in where mode comes from.
 */
package com.netease.lava.nertc.impl;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkIntLongBooleanTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final int firstValue;
    public final long timestamp;
    public final boolean enabled;
    public final int mode;

    /**
     * In this signature, mode sits between firstValue and timestamp. For example, mode 2 ends in
     * dispatchUserAudioMute.
     */
    public SinkIntLongBooleanTask(int firstValue, int mode, long timestamp, NERtcSinkWrapper sink, boolean enabled) {
        this.mode = mode;
        this.sink = sink;
        this.firstValue = firstValue;
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    /**
     * With no explicit mode this constructor fixes mode at 1, so run calls dispatchUserAudioStart.
     */
    public SinkIntLongBooleanTask(int firstValue, long timestamp, NERtcSinkWrapper sink, boolean enabled) {
        this.mode = 1;
        this.sink = sink;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.firstValue = firstValue;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NERtcSinkWrapper sink = this.sink;
        int firstValue = this.firstValue;
        boolean enabled = this.enabled;
        long timestamp = this.timestamp;
        // All four handlers receive the same argument order. Mode 3, or any other unlisted value,
        // reaches invokeChannelUserVideoMute.
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelSubscribeFallback(firstValue, timestamp, sink, enabled);
                break;
            case 1:
                NERtcSinkWrapper.dispatchUserAudioStart(firstValue, timestamp, sink, enabled);
                break;
            case 2:
                NERtcSinkWrapper.dispatchUserAudioMute(firstValue, timestamp, sink, enabled);
                break;
            default:
                NERtcSinkWrapper.invokeChannelUserVideoMute(firstValue, timestamp, sink, enabled);
        }

    }
}
