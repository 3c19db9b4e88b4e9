/*
 * Generic Gson wrapper for server replies. It holds a status code, message, request id and a
 * payload of type T, and EmojiFavoriteRepository treats code 1 as a rejection.
 */
package com.netease.yunxin.app.im.network;

import com.google.gson.annotations.SerializedName;

public class IMKItNetworkResponse<T>  {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("data")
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
