package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;

// Forwards the captured arguments to the handler selected by mode.
public final class CallbackIntTask implements Runnable {
    public final NERtcCallback callback;
    public final int code;
    public final int mode;

    /**
     * mode 0 routes to postDisconnect. Any other value, for example 1 or 2, routes to postLeaveChannel.
     */
    public CallbackIntTask(NERtcCallback callback, int code, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int code = this.code;
        NERtcCallback callback = this.callback;
        // code is forwarded unchanged in both branches.
        switch(mode) {
            case 0:
                NERtcSinkWrapper.postDisconnect(callback, code);
                break;
            default:
                NERtcSinkWrapper.postLeaveChannel(callback, code);
        }

    }
}
