package com.netease.yunxin.kit.call.group.param;

/** The call to ask for a group call's information. */
public class GroupQueryCallInfoParam {
    public final String callId;

    public GroupQueryCallInfoParam(String callId) {
        this.callId = callId;
    }
}
