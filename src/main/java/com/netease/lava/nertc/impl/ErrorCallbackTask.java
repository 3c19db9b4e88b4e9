/*
 * Holds a callback, an integer code and a message, and on run forwards all three unchanged to one
 * of five static NERtcSinkWrapper methods, chosen by an integer. Nothing is checked or
 * transformed, so the task only delays the call until a thread runs it.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class ErrorCallbackTask implements Runnable {
    public final int selector;
    public final NERtcCallbackEx callback;
    public final int code;
    public final String message;

    public ErrorCallbackTask(NERtcCallbackEx callback, int code, String message, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    /**
     * Stores the same fields as the other constructor. Only the order of the message and code
     * parameters differs, so a caller picks an overload by argument order alone.
     */
    public ErrorCallbackTask(NERtcCallbackEx callback, String message, int code, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.message = message;
        this.code = code;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        NERtcCallbackEx callback = this.callback;
        int code = this.code;
        String message = this.message;
        // Selectors 0 to 3 each map to one method. 4, any higher value and any negative value all
        // reach postPlayStreamingStarted.
        switch (selector) {
            case 0:
                NERtcSinkWrapper.postMediaRelayStateChange(callback, code, message);
                return;
            case 1:
                NERtcSinkWrapper.postPlayStreamingReconnecting(callback, code, message);
                return;
            case 2:
                NERtcSinkWrapper.postAudioRecording(callback, code, message);
                return;
            case 3:
                NERtcSinkWrapper.postPlayStreamingStopped(callback, code, message);
                return;
            default:
                NERtcSinkWrapper.postPlayStreamingStarted(callback, code, message);
                return;
        }
    }
}
