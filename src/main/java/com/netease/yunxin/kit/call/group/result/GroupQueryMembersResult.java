/*
 * Carries the outcome of a member-list query: the code, message and call id kept by the base
 * result, plus the group call's member list.
 */
package com.netease.yunxin.kit.call.group.result;

import com.netease.yunxin.kit.call.group.GroupCallMember;

import java.util.List;

/** The members of a group call. */
public class GroupQueryMembersResult extends BaseActionResult {
    public final List<GroupCallMember> memberList;

    public GroupQueryMembersResult(int code, String msg, String callId, List<GroupCallMember> memberList) {
        super(code, msg, callId);
        this.memberList = memberList;
    }
}
