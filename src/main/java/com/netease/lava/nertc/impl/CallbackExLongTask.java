/*
 * Wraps a NERtcCallbackEx and a long so that one of seven static NERtcSinkWrapper methods can be
 * invoked later through Runnable.run. run copies the three final fields to locals and switches on
 * mode, and every branch hands on the callback and the timestamp unchanged.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class CallbackExLongTask implements Runnable {
    public final NERtcCallbackEx callback;
    public final long timestamp;
    public final int mode;

    /**
     * mode comes first in this signature. For instance, mode 3 routes callback and timestamp to
     * postAudioMixingTimestamp.
     */
    public CallbackExLongTask(int mode, NERtcCallbackEx callback, long timestamp) {
        this.mode = mode;
        this.callback = callback;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long timestamp = this.timestamp;
        NERtcCallbackEx callback = this.callback;
        // Modes 0 to 5 each pick a handler. 6, or any other value such as -1, reaches dispatchUserSubStreamVideoStop.
        switch(mode) {
            case 0:
                NERtcSinkWrapper.postFirstAudioDataReceived(callback, timestamp);
                break;
            case 1:
                NERtcSinkWrapper.postFirstAudioFrameDecoded(callback, timestamp);
                break;
            case 2:
                NERtcSinkWrapper.postUserDataStateChanged(callback, timestamp);
                break;
            case 3:
                NERtcSinkWrapper.postAudioMixingTimestamp(callback, timestamp);
                break;
            case 4:
                NERtcSinkWrapper.postUserDataStart(callback, timestamp);
                break;
            case 5:
                NERtcSinkWrapper.postUserDataStop(callback, timestamp);
                break;
            default:
                // The default branch passes null as an extra first argument, ahead of callback and
                // timestamp, while the cases above pass only those two.
                NERtcSinkWrapper.dispatchUserSubStreamVideoStop(null, callback, timestamp);
        }

    }
}
