package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.kit.call.p2p.internal.P2PInfoRecorder;

/**
 * Status 1, calling out. dialog() moves to the dialog state once the callee accepts, release()
 * back to idle; onInvited and callOut are ignored.
 */
public class CallOutState extends CallState {

    public CallOutState(P2PInfoRecorder recorder) {
        super(recorder);
        status = 1;
    }

    @Override
    public int errorCode(int errorType) {
        switch (errorType) {
            case 1:
                return 20002;
            case 5:
                return 20018;
            case 6:
                return 20022;
            default:
                return 0;
        }
    }

    @Override
    public void onInvited() {
    }

    @Override
    public void dialog() {
        recorder.setCurrentState(recorder.getDialogState());
    }

    @Override
    public void release() {
        recorder.setCurrentState(recorder.getIdleState());
    }

    @Override
    public void callOut() {
    }
}
