package com.netease.nimlib.biz.d.m;

import com.netease.nimlib.v2.notification.d;

import java.util.List;

/** Query of the read counts of own team messages. */
public class e extends com.netease.nimlib.biz.d.a_2 {
    private final List<d> messages;

    public e(List<d> messages) {
        this.messages = messages;
    }

    public List<d> a() {
        return messages;
    }
}
