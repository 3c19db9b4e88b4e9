package com.netease.yunxin.kit.call.group.param;

/** The call to accept the invitation of a group call. */
public class GroupAcceptParam {
    public final String callId;

    public GroupAcceptParam(String callId) {
        this.callId = callId;
    }
}
