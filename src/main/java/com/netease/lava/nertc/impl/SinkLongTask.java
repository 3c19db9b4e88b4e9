/*
 * Defers one of eight channel callbacks that each take only a sink wrapper and a timestamp. The
 * constructor stores mode, timestamp and sink, and run passes sink and then timestamp to the
 * handler that mode selects.
 */
package com.netease.lava.nertc.impl;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkLongTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final long timestamp;
    public final int mode;

    /**
     * mode comes first and timestamp comes before sink, the reverse of the order in which run
     * hands them on. For example, mode 4 ends in invokeChannelUserJoined.
     */
    public SinkLongTask(int mode, long timestamp, NERtcSinkWrapper sink) {
        this.mode = mode;
        this.sink = sink;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long timestamp = this.timestamp;
        NERtcSinkWrapper sink = this.sink;
        // Modes 0 to 6 each have their own handler. 7, or any other value including negatives,
        // reaches invokeChannelFirstAudioData.
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelSubStreamVideoStop(sink, timestamp);
                break;
            case 1:
                NERtcSinkWrapper.invokeChannelUserVideoStop(sink, timestamp);
                break;
            case 2:
                NERtcSinkWrapper.invokeChannelUserDataStart(sink, timestamp);
                break;
            case 3:
                NERtcSinkWrapper.invokeChannelFirstAudioFrameDecoded(sink, timestamp);
                break;
            case 4:
                NERtcSinkWrapper.invokeChannelUserJoined(sink, timestamp);
                break;
            case 5:
                NERtcSinkWrapper.invokeChannelUserDataStop(sink, timestamp);
                break;
            case 6:
                NERtcSinkWrapper.invokeChannelUserDataStateChanged(sink, timestamp);
                break;
            default:
                NERtcSinkWrapper.invokeChannelFirstAudioData(sink, timestamp);
        }

    }
}
