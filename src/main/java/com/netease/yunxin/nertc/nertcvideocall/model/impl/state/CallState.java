package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.kit.call.p2p.internal.P2PInfoRecorder;

/**
 * A state of the 1-to-1 call: its status, the error code of each action it refuses (0 when the
 * action is allowed) and the moves to the next state.
 */
public abstract class CallState {
    /** Action types asked of {@link #errorCode}. */
    public static final int TYPE_CALL = 1;
    public static final int TYPE_HANGUP = 2;
    public static final int TYPE_ACCEPT = 5;

    protected final P2PInfoRecorder recorder;
    protected int status;

    protected CallState(P2PInfoRecorder recorder) {
        this.recorder = recorder;
    }

    public int getStatus() {
        return status;
    }

    public abstract int errorCode(int errorType);

    public abstract void onInvited();

    public abstract void dialog();

    public abstract void release();

    public abstract void callOut();
}
