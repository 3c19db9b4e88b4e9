package com.netease.yunxin.nertc.nertcvideocall.bean;

/** The outcome of a call-kit request: 200 on success, else an error code and message; with its data. */
public class CommonResult<T> {
    public static final int CODE_SUCCESS = 200;

    public final int code;
    public final String msg;
    public final T data;

    public CommonResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return "CommonResult{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
