/*
 * Holds a link callback, a code and a message that NERtcLinkSinkWrapper posts to the UI thread;
 * run delivers them as a start-call result when kind is 0 and as a disconnect error for any other
 * kind.
 */
package com.netease.lava.nertc.pstn;

import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;

public final class CallEventTask implements Runnable {
    public final int kind;
    public final NERtcLinkEngineCallback callback;
    public final int code;
    public final String message;

    public CallEventTask(NERtcLinkEngineCallback callback, int code, String message, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NERtcLinkSinkWrapper.notifyStartCall(callback, code, message);
                break;
            default:
                NERtcLinkSinkWrapper.notifyDisconnect(callback, code, message);
                break;
        }
    }
}
