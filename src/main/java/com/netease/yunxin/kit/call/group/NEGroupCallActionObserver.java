package com.netease.yunxin.kit.call.group;

import java.util.List;

/** Hears what happens in a group call: members joining or leaving, and its end. */
public interface NEGroupCallActionObserver {
    void onMemberChanged(String callId, List<GroupCallMember> memberList);

    void onGroupCallHangup(GroupCallHangupEvent hangupEvent);
}
