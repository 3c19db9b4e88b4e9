package com.netease.nimlib.biz.d.m;

import com.netease.nimlib.v2.notification.MessageImpl;

/** A P2P read receipt: the peer's messages in this session are read up to this message. */
public class P2PReceiptRequest extends com.netease.nimlib.biz.d.BizRequest {
    public final String sessionId;
    public final MessageImpl message;

    public P2PReceiptRequest(String sessionId, MessageImpl message) {
        this.sessionId = sessionId;
        this.message = message;
    }
}
