/*
 * Answers biz requests by calling the IM server on behalf of the logged-in account. Each supported
 * request type maps to a server call, and the result is wrapped in a 200 response. A
 * ServerException becomes a response carrying its code, and an unknown request type gets 400.
 * Without a server or a logged-in account, no call is made.
 */
package com.netease.nimlib.biz;

import android.util.Pair;

import com.netease.nimlib.biz.d.m.P2PReceiptRequest;
import com.netease.nimlib.biz.d.m.TeamReceiptDetailRequest;
import com.netease.nimlib.biz.e.m.TeamReceiptDetailResponse;
import com.netease.nimlib.biz.e.m.TeamReceiptQueryResponse;
import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.link.ServerLink;
import com.netease.nimlib.v2.notification.MessageReferImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import imserver.IMServer;
import imserver.ServerException;

/**
 * The dispatcher's way to the IM server that SDKOptions.serverConfig names (see ServerLink): each
 * biz request becomes the server's call for the logged-in account, its answer a biz response.
 */
public class LinkServer implements RequestDispatcher.Server {
    @Override
    public com.netease.nimlib.biz.e.BizResponse handle(com.netease.nimlib.biz.d.BizRequest request) {
        IMServer server = ServerLink.server();
        String me = CurrentAccount.getAccount();
        if (server == null || me == null) {
            // Both the server and the account are needed for every call, so their absence
            // short-circuits all request types.
            return new com.netease.nimlib.biz.e.BizResponse(ServerLink.CODE_NO_SERVER);
        }
        try {
            if (request instanceof P2PReceiptRequest) {
                server.sendP2PReceipt(me, ((P2PReceiptRequest) request).message);
                return new com.netease.nimlib.biz.e.BizResponse(200);
            }
            // Returns only the messages this call newly marked as read, not every message in the
            // request.
            if (request instanceof com.netease.nimlib.biz.d.m.TeamReceiptsRequest) {
                List<V2NIMMessageRefer> refers = new ArrayList<>();
                for (Pair<String, Long> message : ((com.netease.nimlib.biz.d.m.TeamReceiptsRequest) request).getMessages()) {
                    refers.add(refer(message.first, message.second));
                }
                // The server takes a receipt once: the answer names the messages it took now.
                Set<String> acked = new HashSet<>();
                // The detail query is limited to the current account, so its read and unread lists
                // only report on this account.
                Set<String> self = new HashSet<>();
                self.add(me);
                for (V2NIMMessageRefer refer : refers) {
                    // Each message is checked before sendTeamReceipts runs. A message whose read
                    // list lacks this account has not been receipted yet, so it counts as
                    // acknowledged now.
                    V2NIMTeamMessageReadReceiptDetail detail = server.getTeamReceiptDetail(me, refer, self);
                    if (!detail.getReadAccountList().contains(me)) {
                        acked.add(detail.getReadReceipt().getMessageClientId());
                    }
                }
                // Sends all the refers, including ones already read. The acked set already records
                // which of them are new.
                server.sendTeamReceipts(me, refers);
                return new com.netease.nimlib.biz.e.m.TeamReceiptsResponse(200, acked);
            }
            if (request instanceof com.netease.nimlib.biz.d.m.TeamReceiptQueryRequest) {
                List<TeamMsgAckInfo> infos = new ArrayList<>();
                for (V2NIMTeamMessageReadReceipt receipt : server.getTeamReceipts(me, ((com.netease.nimlib.biz.d.m.TeamReceiptQueryRequest) request).getMessages())) {
                    // The team id is recovered from the receipt's conversation id, and the counts
                    // and latest reader are copied over.
                    infos.add(new TeamMsgAckInfo(V2NIMConversationIdUtil.conversationTargetId(receipt.getConversationId()),
                            receipt.getMessageServerId(), receipt.getReadCount(), receipt.getUnreadCount(), receipt.getLatestReadAccount()));
                }
                return new TeamReceiptQueryResponse(200, infos);
            }
            if (request instanceof TeamReceiptDetailRequest) {
                TeamReceiptDetailRequest query = (TeamReceiptDetailRequest) request;
                // Only the requested accounts are asked about, and the server splits them into
                // read and unread lists.
                V2NIMTeamMessageReadReceiptDetail detail = server.getTeamReceiptDetail(me,
                        refer(query.teamId, query.messageServerId), new HashSet<>(query.accountIds));
                return new TeamReceiptDetailResponse(200, detail.getReadAccountList(), detail.getUnreadAccountList());
            }
            // Any request type not handled above gets 400 without contacting the server.
            return new com.netease.nimlib.biz.e.BizResponse(400);
        } catch (ServerException e) {
            return new com.netease.nimlib.biz.e.BizResponse(e.code);
        }
    }

    /**
     * Builds a team message reference from only the team id and the server id. The other fields
     * are left null or 0.
     */
    private static V2NIMMessageRefer refer(String teamId, long serverId) {
        return new MessageReferImpl(null, teamId, null, serverId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM, teamId, 0);
    }
}
