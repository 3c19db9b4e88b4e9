/*
 * Defers a call that takes a target and a long timestamp. The target is held as Object and cast in
 * run to whatever type the mode expects.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;

import java.util.ArrayList;

// Forwards the captured arguments to the handler selected by mode.
public final class CallbackLongTask implements Runnable {
    public final Object target;
    public final long timestamp;
    public final int mode;

    /**
     * Modes 0 and 1 need a NERtcCallback target, and any other mode needs an ArrayList. A mismatch
     * makes run throw ClassCastException.
     */
    public CallbackLongTask(Object target, long timestamp, int mode) {
        this.mode = mode;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long timestamp = this.timestamp;
        Object target = this.target;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.postUserVideoStop((NERtcCallback)target, timestamp);
                break;
            case 1:
                NERtcSinkWrapper.postUserJoined((NERtcCallback)target, timestamp);
                break;
            default:
                com.netease.nimlib.v2.conversation.cache.LastSyncedConversations.update((ArrayList)target, timestamp);
        }

    }
}
