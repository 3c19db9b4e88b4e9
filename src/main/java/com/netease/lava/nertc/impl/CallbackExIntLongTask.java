package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class CallbackExIntLongTask implements Runnable {
    public final NERtcCallbackEx callback;
    public final int code;
    public final long timestamp;
    public final int mode;

    /**
     * mode is the last argument.
     */
    public CallbackExIntLongTask(NERtcCallbackEx callback, int code, long timestamp, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.code = code;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NERtcCallbackEx callback = this.callback;
        long timestamp = this.timestamp;
        int code = this.code;
        // The rejoin handler takes the callback first, the others code first. Mode 2, or any other
        // unlisted value, reaches postAudioEffectTimestampUpdate.
        switch(mode) {
            case 0:
                NERtcSinkWrapper.postReJoinChannel(callback, code, timestamp);
                break;
            case 1:
                NERtcSinkWrapper.postStartPushStreaming(code, callback, timestamp);
                break;
            default:
                NERtcSinkWrapper.postAudioEffectTimestampUpdate(code, callback, timestamp);
        }

    }
}
