/*
 * Carries a callback, a name, an int code and a message to one of two NERtcSinkWrapper handlers.
 * Both handlers receive them in the order callback, name, code, message, so only the constructor
 * used decides which handler runs.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class CallbackExStringIntTask implements Runnable {
    public final NERtcCallbackEx callback;
    public final String name;
    public final int code;
    public final String message;
    public final int mode;

    /**
     * The argument order name, code, message fixes mode 0, which run sends to postApiCallExecuted.
     */
    public CallbackExStringIntTask(NERtcCallbackEx callback, String name, int code, String message) {
        this.mode = 0;
        this.callback = callback;
        this.name = name;
        this.code = code;
        this.message = message;
    }

    /**
     * Swapping to name, message, code fixes mode 1, which run sends to postLiveStreamState. The
     * stored fields are the same either way.
     */
    public CallbackExStringIntTask(NERtcCallbackEx callback, String name, String message, int code) {
        this.mode = 1;
        this.callback = callback;
        this.name = name;
        this.message = message;
        this.code = code;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String name = this.name;
        NERtcCallbackEx callback = this.callback;
        int code = this.code;
        String message = this.message;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.postApiCallExecuted(callback, name, code, message);
                break;
            default:
                NERtcSinkWrapper.postLiveStreamState(callback, name, code, message);
        }

    }
}
