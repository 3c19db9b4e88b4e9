package com.netease.nimlib.biz.e;

/** An answer of the IM server: its result code, 200 on success. */
public class BizResponse {
    private final int code;

    public BizResponse(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }
}
