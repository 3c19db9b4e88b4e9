/*
 * Defers one of three video-start calls on a sink wrapper carrying a timestamp, two ints and a
 * boolean. The six-argument constructor lets the caller pick the mode, while the five-argument one
 * always yields mode 2. Each switch branch reads the fields it needs and calls a static handler
 * with sink and timestamp first.
 */
package com.netease.lava.nertc.impl;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkLongBooleanTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final int firstValue;
    public final int secondValue;
    public final long timestamp;
    public final boolean enabled;
    public final int mode;

    /**
     * The handlers take sink and timestamp first; modes 0 and 1 then take firstValue, enabled,
     * secondValue in this constructor's order.
     */
    public SinkLongBooleanTask(NERtcSinkWrapper sink, long timestamp, int firstValue, boolean enabled, int secondValue, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.timestamp = timestamp;
        this.firstValue = firstValue;
        this.enabled = enabled;
        this.secondValue = secondValue;
    }

    /**
     * Fixed at mode 2, which run routes to invokeChannelUserVideoStartWithType. Passing 2 to the
     * other constructor gives the same result.
     */
    public SinkLongBooleanTask(int firstValue, int secondValue, long timestamp, NERtcSinkWrapper sink, boolean enabled) {
        this.mode = 2;
        this.sink = sink;
        this.timestamp = timestamp;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Each case copies the fields before the call; mode 2 passes enabled after both ints.
        switch(this.mode) {
            case 0:
                NERtcSinkWrapper sink = this.sink;
                long timestamp = this.timestamp;
                int firstValue = this.firstValue;
                int secondValue = this.secondValue;
                boolean enabled = this.enabled;
                // Modes 0 and 1 use the same argument order and differ only in handler: sub-stream
                // start here, and main user-video start below.
                NERtcSinkWrapper.invokeChannelSubStreamVideoStart(sink, timestamp, firstValue, enabled, secondValue);
                break;
            case 1:
                sink = this.sink;
                timestamp = this.timestamp;
                firstValue = this.firstValue;
                secondValue = this.secondValue;
                enabled = this.enabled;
                NERtcSinkWrapper.invokeChannelUserVideoStart(sink, timestamp, firstValue, enabled, secondValue);
                break;
            default:
                sink = this.sink;
                timestamp = this.timestamp;
                // Any stored mode other than 0 or 1, such as 2 or 7, lands here.
                NERtcSinkWrapper.invokeChannelUserVideoStartWithType(sink, timestamp, this.firstValue, this.secondValue, this.enabled);
        }

    }
}
