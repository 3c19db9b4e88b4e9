/*
 * Defers one call that takes a target plus an int and a long. The target is stored as Object and
 * cast in run to the type that the chosen mode needs.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;

// Forwards the captured arguments to the handler selected by mode.
public final class CallbackLongIntTask implements Runnable {
    public final Object target;
    public final long timestamp;
    public final int count;
    public final int mode;

    /**
     * Typed for NERtcCallback and fixed at mode 0, so the cast to NERtcCallback in run matches.
     */
    public CallbackLongIntTask(NERtcCallback callback, long timestamp, int result) {
        this.mode = 0;
        this.target = callback;
        this.timestamp = timestamp;
        this.count = result;
    }

    /**
     * The caller must pair mode with the target's type: mode 1 needs a ChatroomLinkState, and any
     * value other than 0 or 1 needs a V2ChatroomLinkState. Otherwise the cast in run throws
     * ClassCastException.
     */
    public CallbackLongIntTask(Object object, int result, long timestamp, int mode) {
        this.mode = mode;
        this.target = object;
        this.count = result;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long timestamp = this.timestamp;
        int count = this.count;
        Object target = this.target;
        switch(mode) {
            case 0:
                // postUserLeave takes the long before the int, while both updateCount calls below
                // take count first.
                NERtcSinkWrapper.postUserLeave((NERtcCallback)target, timestamp, count);
                break;
            case 1:
                com.netease.nimlib.chatroom.a.ChatroomLinkState.updateCount((com.netease.nimlib.chatroom.a.ChatroomLinkState)target, count, timestamp);
                break;
            default:
                com.netease.nimlib.v2.chatroom.c.V2ChatroomLinkState.updateCount((com.netease.nimlib.v2.chatroom.c.V2ChatroomLinkState)target, count, timestamp);
        }
    }
}
