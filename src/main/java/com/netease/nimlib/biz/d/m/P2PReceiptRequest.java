package com.netease.nimlib.biz.d.m;

/** A P2P read receipt: the peer's messages are read up to this message. */
public class P2PReceiptRequest extends com.netease.nimlib.biz.d.a_2 {
    public final String sessionId;
    public final String messageClientId;
    public final long messageServerId;
    public final long time;

    public P2PReceiptRequest(String sessionId, String messageClientId, long messageServerId, long time) {
        this.sessionId = sessionId;
        this.messageClientId = messageClientId;
        this.messageServerId = messageServerId;
        this.time = time;
    }
}
