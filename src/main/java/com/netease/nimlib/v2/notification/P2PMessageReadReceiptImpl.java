package com.netease.nimlib.v2.notification;

import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;

/** A P2P conversation's read receipt: the peer read up to this time. */
public class P2PMessageReadReceiptImpl extends V2NIMP2PMessageReadReceipt {
    public P2PMessageReadReceiptImpl(String conversationId, long timestamp) {
        super(conversationId, timestamp);
    }
}
