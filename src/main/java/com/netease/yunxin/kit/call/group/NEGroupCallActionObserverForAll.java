/*
 * Turns per-message member deltas into full-roster callbacks: subclasses implement
 * onMemberChangedForAll and receive the whole member list. onMemberChanged merges the incoming
 * members, matched by account, into a copy of the current call's roster.
 */
package com.netease.yunxin.kit.call.group;

import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组通话动作回调全量回调，包含通话成员变更全量回调。
 */
public abstract class NEGroupCallActionObserverForAll implements NEGroupCallActionObserver {

    private static final String TAG = "NEGroupCallActionObserverForAll";

    /**
     * 成员变更全量回调
     *
     * @param callId     通话 ID
     * @param memberList 成员列表
     */
    public abstract void onMemberChangedForAll(String callId, List<GroupCallMember> memberList);


    /**
     * 成员变更回调
     *
     * @param callId     通话 ID
     * @param memberList 消息中携带的成员列表
     */
    @Override
    public void onMemberChanged(String callId, List<GroupCallMember> memberList) {
        NEGroupCallInfo currentGroupCallInfo = NEGroupCall.instance().currentGroupCallInfo();
        if (currentGroupCallInfo == null) {
            // With no current call there is nothing to merge, so the incoming list passes through
            // unchanged.
            onMemberChangedForAll(callId, memberList);
        } else {
            List<GroupCallMember> totalMemberList = new ArrayList<>(currentGroupCallInfo.memberList);
            for (GroupCallMember callMember : memberList) {
                // Match is by accId. Example: roster [A state 1, B state 1] plus incoming [B state
                // 2, C] gives [A, B state 2, C], with C appended.
                int index = totalMemberList.indexOf(callMember);
                if (index < 0) {
                    totalMemberList.add(callMember);
                } else {
                    // The copied list holds the same member objects, so these writes also change
                    // the member inside the current call info.
                    GroupCallMember srcMember = totalMemberList.get(index);
                    srcMember.state = callMember.state;
                    srcMember.uid = callMember.uid;
                    srcMember.action = callMember.action;
                    srcMember.reason = callMember.reason;
                }
            }

            CallLog.iApi(TAG, new ParameterMap("onMemberChangedForAll")
                    .append("callId", callId)
                    .append("totalMembers", totalMemberList));

            onMemberChangedForAll(callId, totalMemberList);
        }
    }
}
