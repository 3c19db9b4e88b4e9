package com.netease.nimlib.biz.d.m;

import android.util.Pair;

import java.util.List;

/** Team read receipts to send: (team id, message server id) pairs. */
public class a_2 extends com.netease.nimlib.biz.d.a_2 {
    private final List<Pair<String, Long>> messages;

    public a_2(List<Pair<String, Long>> messages) {
        this.messages = messages;
    }

    public List<Pair<String, Long>> a() {
        return messages;
    }
}
