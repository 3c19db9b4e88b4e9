/*
 * Carries the ID of an ended group call plus a mutable hangup reason, set after construction and
 * delivered through observers' onGroupCallHangup.
 */
package com.netease.yunxin.kit.call.group;

/**
 * 群组通话挂断事件
 */
public class GroupCallHangupEvent {
    public final String callId;
    public String reason;

    public GroupCallHangupEvent(String callId) {
        this.callId = callId;
    }


    @Override
    public String toString() {
        return "GroupCallHangupEvent{" +
                "callId='" + callId + '\'' +
                ", reason=" + reason +
                '}';
    }
}
