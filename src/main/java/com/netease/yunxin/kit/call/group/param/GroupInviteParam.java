package com.netease.yunxin.kit.call.group.param;

import java.util.List;

/** More accounts to invite into a running group call. */
public class GroupInviteParam {
    public final String callId;
    public final List<String> calleeList;

    public GroupInviteParam(String callId, List<String> calleeList) {
        this.callId = callId;
        this.calleeList = calleeList;
    }
}
