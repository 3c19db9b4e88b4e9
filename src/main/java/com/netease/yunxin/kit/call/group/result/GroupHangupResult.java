package com.netease.yunxin.kit.call.group.result;

/** The outcome of leaving a group call. */
public class GroupHangupResult extends BaseActionResult {
    public GroupHangupResult(int code, String msg, String callId) {
        super(code, msg, callId);
    }
}
