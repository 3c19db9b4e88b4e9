package com.netease.yunxin.app.im.network;

import t0.b_2;

/**
 * Generic response envelope; data is typed by the caller, for example a list of favorites during
 * sync.
 */
public class IMKItNetworkResponse<T>  {
    @b_2("code")
    public int code;
    @b_2("msg")
    public String msg;
    @b_2("requestId")
    public String requestId;
    @b_2("data")
    public T data;

    @Override
    public String toString() {
        return "IMKItNetworkResponse{" +
                "code=" + code +
                "msg=" + msg +
                ", data=" + data +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
