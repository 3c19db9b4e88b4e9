package com.netease.yunxin.kit.call.group.result;

import com.netease.yunxin.kit.call.group.NEGroupCallInfo;

/** The outcome of the action, with the call's information as this user now knows it. */
public class GroupQueryCallInfoResult extends BaseActionResult {
    public final NEGroupCallInfo callInfo;

    public GroupQueryCallInfoResult(int code, String msg, String callId, NEGroupCallInfo callInfo) {
        super(code, msg, callId);
        this.callInfo = callInfo;
    }
}
