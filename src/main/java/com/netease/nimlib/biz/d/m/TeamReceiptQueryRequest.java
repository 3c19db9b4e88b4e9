package com.netease.nimlib.biz.d.m;

import com.netease.nimlib.v2.notification.d;

import java.util.List;

/** Query of the read counts of own team messages. */
public class TeamReceiptQueryRequest extends com.netease.nimlib.biz.d.BizRequest {
    private final List<d> messages;

    public TeamReceiptQueryRequest(List<d> messages) {
        this.messages = messages;
    }

    public List<d> getMessages() {
        return messages;
    }
}
