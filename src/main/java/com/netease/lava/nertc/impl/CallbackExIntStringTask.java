/*
 * Holds one callback, two ints and a string, and when run passes all four, in that same order, to
 * one of two static NERtcSinkWrapper methods. The fields are final and set once in the
 * constructor, so each run sees exactly the values captured when the task was built, however long
 * it waits before running.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class CallbackExIntStringTask implements Runnable {
    public final NERtcCallbackEx callback;
    public final int firstValue;
    public final int secondValue;
    public final String name;
    public final int mode;

    /**
     * mode comes last. 0 selects postMediaRelayEvent, and any other value selects postAsrCaptionStateChanged.
     */
    public CallbackExIntStringTask(NERtcCallbackEx callback, int firstValue, int secondValue, String name, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.name = name;
    }

    @Override
    public final void run() {
        // The fields are copied to locals before the switch, and each handler receives them
        // unchanged.
        int mode = this.mode;
        int firstValue = this.firstValue;
        NERtcCallbackEx callback = this.callback;
        String name = this.name;
        int secondValue = this.secondValue;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.postMediaRelayEvent(callback, firstValue, secondValue, name);
                break;
            default:
                NERtcSinkWrapper.postAsrCaptionStateChanged(callback, firstValue, secondValue, name);
        }

    }
}
