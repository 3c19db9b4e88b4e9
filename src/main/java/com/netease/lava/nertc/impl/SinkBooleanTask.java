/*
 * Defers a call carrying two booleans to either a NERtcSinkWrapper or a NERtcCallbackEx. Both
 * handlers receive enabled and then flag.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkBooleanTask implements Runnable {
    public final Object target;
    public final boolean enabled;
    public final boolean flag;
    public final int mode;

    /**
     * Mode 0 needs a NERtcSinkWrapper target and any other mode needs a NERtcCallbackEx. run casts
     * the target to match, and a mismatch throws ClassCastException.
     */
    public SinkBooleanTask(Object object, boolean enabled, boolean flag, int mode) {
        this.mode = mode;
        this.target = object;
        this.enabled = enabled;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean flag = this.flag;
        boolean enabled = this.enabled;
        Object target = this.target;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelMediaRightChange((NERtcSinkWrapper)target, enabled, flag);
                break;
            default:
                NERtcSinkWrapper.postMediaRightChange((NERtcCallbackEx)target, enabled, flag);
        }

    }
}
