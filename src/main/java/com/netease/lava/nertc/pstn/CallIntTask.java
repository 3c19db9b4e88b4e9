/*
 * Holds a link callback and a result code for delivery on the UI thread; NERtcLinkSinkWrapper
 * builds it with kind 0 to report an accepted call and kind 1 for ringing, and run treats any
 * nonzero kind as ringing.
 */
package com.netease.lava.nertc.pstn;

import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;

public final class CallIntTask implements Runnable {
    public final int kind;
    public final NERtcLinkEngineCallback callback;
    public final int code;

    public CallIntTask(NERtcLinkEngineCallback callback, int code, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NERtcLinkSinkWrapper.notifyAccept(callback, code);
                break;
            default:
                NERtcLinkSinkWrapper.notifyRing(callback, code);
                break;
        }
    }
}
