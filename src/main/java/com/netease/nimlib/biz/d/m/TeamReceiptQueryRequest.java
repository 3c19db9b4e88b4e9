package com.netease.nimlib.biz.d.m;

import com.netease.nimlib.v2.notification.MessageImpl;

import java.util.List;

/** Query of the read counts of own team messages. */
public class TeamReceiptQueryRequest extends com.netease.nimlib.biz.d.BizRequest {
    private final List<MessageImpl> messages;

    public TeamReceiptQueryRequest(List<MessageImpl> messages) {
        this.messages = messages;
    }

    public List<MessageImpl> getMessages() {
        return messages;
    }
}
