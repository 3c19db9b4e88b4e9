package com.netease.yunxin.kit.call.group.param;

/** The call to ask for the members of a group call. */
public class GroupQueryMembersParam {
    public final String callId;

    public GroupQueryMembersParam(String callId) {
        this.callId = callId;
    }
}
