package com.netease.yunxin.kit.call.group.result;

/** The outcome of a group-call action: 200 on success, else an error code and message. */
public class BaseActionResult {
    public static final int CODE_SUCCESS = 200;

    public final int code;
    public final String msg;
    public final String callId;

    public BaseActionResult(int code, String msg, String callId) {
        this.code = code;
        this.msg = msg;
        this.callId = callId;
    }

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg='" + msg + "', callId='" + callId + "'}";
    }
}
