package com.netease.yunxin.kit.call.group.param;

/** The call to join a running group call. */
public class GroupJoinParam {
    public final String callId;

    public GroupJoinParam(String callId) {
        this.callId = callId;
    }
}
