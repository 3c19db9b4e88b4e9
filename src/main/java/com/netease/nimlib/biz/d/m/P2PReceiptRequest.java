package com.netease.nimlib.biz.d.m;

import com.netease.nimlib.v2.notification.d;

/** A P2P read receipt: the peer's messages in this session are read up to this message. */
public class P2PReceiptRequest extends com.netease.nimlib.biz.d.BizRequest {
    public final String sessionId;
    public final d message;

    public P2PReceiptRequest(String sessionId, d message) {
        this.sessionId = sessionId;
        this.message = message;
    }
}
