package com.netease.nimlib.biz.d.m;

import android.util.Pair;

import java.util.List;

/** Team read receipts to send: (team id, message server id) pairs. */
public class TeamReceiptsRequest extends com.netease.nimlib.biz.d.BizRequest {
    private final List<Pair<String, Long>> messages;

    public TeamReceiptsRequest(List<Pair<String, Long>> messages) {
        this.messages = messages;
    }

    public List<Pair<String, Long>> getMessages() {
        return messages;
    }
}
