/*
 * Picks out the team messages the server can count receipts for, and queries the read detail of
 * one own team message through the dispatcher. The request carries the message's session id, its
 * server id and the member accounts to check. A 200 answer is turned into a receipt plus the read
 * and unread account lists. Any other code goes to the failure callback.
 */
package com.netease.nimlib.biz.f;

import com.netease.nimlib.biz.d.m.TeamReceiptDetailRequest;
import com.netease.nimlib.biz.e.m.TeamReceiptDetailResponse;
import com.netease.nimlib.biz.g.RequestTask;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.i.V2Callback;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.v2.notification.MessageImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Team read receipt requests of the biz layer. */
public class TeamReceiptHelper {
    /** The messages that the server can count receipts for: those with a server id. */
    public static List<MessageImpl> withServerId(List<MessageImpl> messages) {
        List<MessageImpl> result = new ArrayList<>();
        for (MessageImpl message : messages) {
            // A server id of zero or below means the server has not numbered the message, so it is
            // skipped; an empty input gives an empty list.
            if (message.getServerIdV1() > 0) {
                result.add(message);
            }
        }
        return result;
    }

    /** Asks which of the given members read the own team message, and answers with the detail. */
    public static void queryReceiptDetail(final V2Callback callback, final MessageImpl message, List<String> accountIds, Set<String> to, boolean v2) {
        RequestDispatcher.getInstance().dispatch(new RequestTask(new TeamReceiptDetailRequest(message.getSessionId(), message.getServerIdV1(), accountIds)) {
            @Override
            public void onResponse(com.netease.nimlib.biz.e.BizResponse response) {
                if (!response.isSuccess()) {
                    callback.failure(response.getCode(), "getTeamMessageReceiptDetail failed").deliver();
                    return;
                }
                TeamReceiptDetailResponse detail = (TeamReceiptDetailResponse) response;
                // The read and unread counts are the sizes of the two lists: 3 readers and 5
                // non-readers give counts 3 and 5.
                V2NIMTeamMessageReadReceipt receipt = new V2NIMTeamMessageReadReceipt(message.getConversationId(),
                        message.getMessageServerId(), message.getMessageClientId(), detail.readAccounts.size(),
                        detail.unreadAccounts.size(), null);
                callback.success(new V2NIMTeamMessageReadReceiptDetail(receipt, detail.readAccounts, detail.unreadAccounts)).deliver();
            }
        });
    }
}
