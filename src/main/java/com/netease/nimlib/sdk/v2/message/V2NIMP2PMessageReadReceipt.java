package com.netease.nimlib.sdk.v2.message;

/**
 * Read receipt of a P2P conversation: the peer has read every message up to this time.
 */
public class V2NIMP2PMessageReadReceipt implements java.io.Serializable {
    private String conversationId;
    private long timestamp;

    public V2NIMP2PMessageReadReceipt() {
    }

    public V2NIMP2PMessageReadReceipt(String conversationId, long timestamp) {
        this.conversationId = conversationId;
        this.timestamp = timestamp;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getTimestamp() {
        return timestamp;
    }


}
