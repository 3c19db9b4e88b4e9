package com.netease.nimlib.biz.g;

/** One request in flight: the dispatcher sends it and hands the answer to a(response). */
public abstract class c_2 {
    private final com.netease.nimlib.biz.d.a_2 request;

    public c_2(com.netease.nimlib.biz.d.a_2 request) {
        this.request = request;
    }

    public com.netease.nimlib.biz.d.a_2 b() {
        return request;
    }

    public abstract void a(com.netease.nimlib.biz.e.a_2 response);
}
