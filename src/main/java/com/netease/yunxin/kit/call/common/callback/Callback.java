package com.netease.yunxin.kit.call.common.callback;

/** The outcome of an IM request made for the call kit: a code (200 on success), a message, a result. */
public interface Callback<T> {
    void onResult(int code, String msg, T result);
}
