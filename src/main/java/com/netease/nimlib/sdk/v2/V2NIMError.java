package com.netease.nimlib.sdk.v2;

/**
 * Error of a V2 call: a code (see {@link V2NIMErrorCode}, or the server's) and a description.
 */
public class V2NIMError {
    private final int code;
    private final String desc;

    public V2NIMError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "V2NIMError{code=" + code + ", desc='" + desc + "'}";
    }
}
