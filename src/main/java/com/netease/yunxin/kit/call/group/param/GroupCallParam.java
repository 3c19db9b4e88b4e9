package com.netease.yunxin.kit.call.group.param;

import java.util.List;

/** A new group call: whom to invite, the team it belongs to (may be null) and extra information. */
public class GroupCallParam {
    public final List<String> calleeList;
    public final String groupId;
    public final int groupType;
    public String extraInfo;
    /** Seconds the invitation waits for an answer. */
    public int timeout = 30;

    public GroupCallParam(List<String> calleeList, String groupId, int groupType) {
        this.calleeList = calleeList;
        this.groupId = groupId;
        this.groupType = groupType;
    }
}
