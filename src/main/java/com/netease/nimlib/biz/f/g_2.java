package com.netease.nimlib.biz.f;

import com.netease.nimlib.biz.d.m.P2PReceiptRequest;
import com.netease.nimlib.biz.g.c_2;
import com.netease.nimlib.biz.j_2;
import com.netease.nimlib.i.l_2;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.v2.notification.d;

/** P2P read receipts of the biz layer. */
public class g_2 {
    /** Tells the peer its messages are read up to this one; on success the message is marked as receipt-sent. */
    public static void a(final l_2 callback, String sessionId, final d message, boolean v2) {
        P2PReceiptRequest request = new P2PReceiptRequest(sessionId, message);
        j_2.a().a(new c_2(request) {
            @Override
            public void a(com.netease.nimlib.biz.e.a_2 response) {
                if (!response.o()) {
                    callback.b(response.s(), "sendP2PMessageReceipt failed").o();
                    return;
                }
                V2NIMMessageStatus status = message.getMessageStatus();
                if (status == null) {
                    status = new V2NIMMessageStatus();
                    message.setMessageStatus(status);
                }
                status.setReadReceiptSent(true);
                callback.d(null).o();
            }
        });
    }
}
