package com.netease.lava.nertc.impl;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkIntTask implements Runnable {
    public final NERtcSinkWrapper sink;
    public final int code;
    public final int mode;

    /**
     * Modes 0 to 3 each pick a distinct handler. 4, or any other value including negatives, falls
     * to invokeChannelLeave.
     */
    public SinkIntTask(NERtcSinkWrapper sink, int code, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.code = code;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int code = this.code;
        NERtcSinkWrapper sink = this.sink;
        // code is forwarded unchanged in every branch.
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelLocalAudioFirstPacket(sink, code);
                break;
            case 1:
                NERtcSinkWrapper.invokeChannelWarning(sink, code);
                break;
            case 2:
                NERtcSinkWrapper.invokeChannelError(sink, code);
                break;
            case 3:
                NERtcSinkWrapper.invokeChannelDisconnect(sink, code);
                break;
            default:
                NERtcSinkWrapper.invokeChannelLeave(sink, code);
        }

    }
}
