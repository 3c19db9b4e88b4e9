package com.netease.nimlib.biz.g;

/** One request in flight: the dispatcher sends it and hands the answer to onResponse(response). */
public abstract class RequestTask {
    private final com.netease.nimlib.biz.d.BizRequest request;

    public RequestTask(com.netease.nimlib.biz.d.BizRequest request) {
        this.request = request;
    }

    public com.netease.nimlib.biz.d.BizRequest getRequest() {
        return request;
    }

    public abstract void onResponse(com.netease.nimlib.biz.e.BizResponse response);
}
