package com.netease.nimlib.biz.e.m;

import java.util.Set;

/** Answer to sent team read receipts: the client ids of the messages the server took. */
public class a_2 extends com.netease.nimlib.biz.e.a_2 {
    private final Set<String> acked;

    public a_2(int code, Set<String> acked) {
        super(code);
        this.acked = acked;
    }

    public Set<String> a() {
        return acked;
    }
}
