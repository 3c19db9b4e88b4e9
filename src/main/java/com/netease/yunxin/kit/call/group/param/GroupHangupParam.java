package com.netease.yunxin.kit.call.group.param;

/** The call to leave, and why. */
public class GroupHangupParam {
    public final String callId;
    public final String reason;

    public GroupHangupParam(String callId, String reason) {
        this.callId = callId;
        this.reason = reason;
    }
}
