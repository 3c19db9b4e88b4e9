/*
 * Sends a P2P read receipt through the dispatcher, which calls onResponse on the calling thread. A
 * 200 answer marks the message as receipt-sent and then delivers success. Any other code goes to
 * the failure callback with that code, including the 408 the dispatcher gives without a server and
 * the 500 it gives when the server throws.
 */
package com.netease.nimlib.biz.f;

import com.netease.nimlib.biz.d.m.P2PReceiptRequest;
import com.netease.nimlib.biz.g.RequestTask;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.i.V2Callback;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.v2.notification.MessageImpl;

/** P2P read receipts of the biz layer. */
public class P2PReceiptSender {
    /** Tells the peer its messages are read up to this one; on success the message is marked as receipt-sent. */
    public static void send(final V2Callback callback, String sessionId, final MessageImpl message, boolean v2) {
        P2PReceiptRequest request = new P2PReceiptRequest(sessionId, message);
        RequestDispatcher.getInstance().dispatch(new RequestTask(request) {
            @Override
            public void onResponse(com.netease.nimlib.biz.e.BizResponse response) {
                if (!response.isSuccess()) {
                    callback.failure(response.getCode(), "sendP2PMessageReceipt failed").deliver();
                    return;
                }
                // A message with no status yet gets a new one attached, so the receipt-sent flag
                // is stored on the message itself.
                V2NIMMessageStatus status = message.getMessageStatus();
                if (status == null) {
                    status = new V2NIMMessageStatus();
                    message.setMessageStatus(status);
                }
                status.setReadReceiptSent(true);
                // The flag is set before delivery, so the caller's success callback on the main
                // thread already sees it.
                callback.success(null).deliver();
            }
        });
    }
}
