/*
 * Holds the 1-to-1 engine's single call: one instance of each of four states, the current one, the
 * shared NECallInfo and the map from account to RTC uid. The states are given this recorder, and
 * the engine reads and writes callInfo directly. reset returns everything to idle.
 */
package com.netease.yunxin.kit.call.p2p.internal;

import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.AccId2RtcUidMap;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.CallOutState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.CallState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.DialogState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.IdleState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.InvitedState;

/** What the 1-to-1 call engine knows of the current call: its state, its information and the uids. */
public class P2PInfoRecorder {
    /**
     * Each state is built once and given this recorder; the recorder starts at idle.
     */
    private final CallState idleState = new IdleState(this);
    private final CallState callOutState = new CallOutState(this);
    private final CallState invitedState = new InvitedState(this);
    private final CallState dialogState = new DialogState(this);
    private CallState currentState = idleState;

    public final NECallInfo callInfo = new NECallInfo();
    public final AccId2RtcUidMap rtcUidMap = new AccId2RtcUidMap();

    public CallState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(CallState state) {
        currentState = state;
        // Keeps callInfo.callStatus equal to the state's status, which the engine's status checks
        // read.
        callInfo.callStatus = state.getStatus();
    }

    public CallState getIdleState() {
        return idleState;
    }

    public CallState getCallOutState() {
        return callOutState;
    }

    public CallState getInvitedState() {
        return invitedState;
    }

    public CallState getDialogState() {
        return dialogState;
    }

    /** Forgets the call: back to idle with no information and no uids. */
    public void reset() {
        // The outgoing state is released before the switch to idle; setCurrentState then sets
        // callStatus, and the remaining fields and the uid map are cleared here.
        currentState.release();
        setCurrentState(idleState);
        callInfo.callId = null;
        callInfo.callerAccId = null;
        callInfo.calleeAccId = null;
        callInfo.callType = 0;
        callInfo.channelName = null;
        rtcUidMap.clear();
    }
}
