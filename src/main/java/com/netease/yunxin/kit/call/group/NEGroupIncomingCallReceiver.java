package com.netease.yunxin.kit.call.group;

/** Hears invitations to group calls. */
public interface NEGroupIncomingCallReceiver {
    void onReceiveGroupInvitation(NEGroupCallInfo callInfo);
}
