/*
 * Implements read-receipt operations for one-to-one and team messages: sending a one-to-one read
 * receipt, checking receipt state held locally, querying and sending team read acks, and fetching
 * per-member receipt detail. Each public method is static and stateless, and first screens its
 * input with ParamValidator, conversation-type checks and a sender check against
 * CurrentAccount.getAccount(). Invalid input is reported through the V2Callback, or through the
 * return value for the synchronous checks. Valid calls either answer from local state
 * (PeerReadTimes, the message status) or hand work to P2PReceiptSender, TeamReceiptHelper or a
 * request sent through RequestDispatcher, whose RequestTask.onResponse completes the callback
 * later. The three team methods are gated by SdkState.getOptions().enableTeamMsgAck, and team
 * results also feed TeamReceiptCache or MsgDBHelper.
 */
package com.netease.nimlib.v2.l;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.biz.e.m.TeamReceiptQueryResponse;
import com.netease.nimlib.biz.f.P2PReceiptSender;
import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.i.V2Callback;
import com.netease.nimlib.n.MessageStep;
import com.netease.nimlib.n.CollectionHelper;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.notification.MessageImpl;
import com.netease.nimlib.v2.notification.P2PMessageReadReceiptImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息回执相关实现
 * 包括：单聊消息是否已读、群聊消息已读未读等消息回执
 */
public class MessageReceiptImpl {

    /**
     * 发送已读回执
     *
     * @param callback async callback
     * @param message  V2NIMMessage
     */
    public static void sendP2PMessageReceipt(final V2Callback callback, final V2NIMMessage message) {
        // param valid
        if (!com.netease.nimlib.v2.q.ParamValidator.validate(callback, message))
            return;

        // The cast runs before the type checks, so a message that is not a MessageImpl throws
        // ClassCastException here instead of reaching the callback.
        MessageImpl messageImpl = (MessageImpl) message;

        // Only one-to-one conversations qualify; team or any other conversation type fails with
        // INVALID_PARAMETER before anything is sent.
        if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "ConversationType invalid: " + message.getConversationType()).deliver();

            return;
        }

        // Only messages whose sender differs from CurrentAccount.getAccount() can take a read receipt; a match fails
        // with INVALID_PARAMETER.
        if (TextUtils.equals(CurrentAccount.getAccount(), message.getSenderId())) {
            // The failure text embeds the current account and the whole message, which helps when
            // matching a rejected call against logs.
            callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("senderId invalid: %s %s", CurrentAccount.getAccount(), message)).deliver();

            return;
        }

        // The session id comes from the MessageImpl, and the trailing true is passed through as
        // is; P2PReceiptSender.send takes over the request and is responsible for completing the
        // callback.
        P2PReceiptSender.send(callback, messageImpl.getSessionId(), messageImpl, true);
    }

    /**
     * 查询消息是否已发送已读回执
     *
     * @param message message
     * @return the boolean result (true if the read receipt of the message has been sent, false otherwise)
     */
    public static Boolean isP2PMessageReceiptSent(V2NIMMessage message) {
        // Synchronous and local: this only reads the read-receipt flag in the message's status, so
        // it makes no request and does not wait for the server.
        return isReadReceiptSent(message);
    }

    /**
     * 查询群消息已读未读状态
     *
     * @param callback async callback
     * @param messages messages in a single team conversation
     */
    public static void getTeamMessageReceipts(final V2Callback callback, final List<V2NIMMessage> messages) {
        // The feature gate is checked before parameter validation, so a disabled option reports
        // ILLEGAL_STATE even when the message list itself is invalid.
        if (!com.netease.nimlib.SdkState.getOptions().enableTeamMsgAck) {
            com.netease.nimlib.log.c.b.V2Log.receiptInfo("team msg ack is disabled");
            com.netease.yunxin.kit.chatkit.ui.factory.b_2.l(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
            return;
        }

        // param valid
        if (!com.netease.nimlib.v2.q.ParamValidator.validate(callback, messages)) {
            return;
        }

        // Collects the distinct conversation ids; duplicates collapse, so three messages from the
        // same team leave one entry.
        Set<String> conversationIds = new HashSet<>();
        // Every message must be a team or super team message with sender CurrentAccount.getAccount(); the first one
        // that fails ends the whole call.
        for (V2NIMMessage message : messages) {
            if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM &&
                    message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).deliver();

                return;
            }

            if (!TextUtils.equals(message.getSenderId(), CurrentAccount.getAccount())) {
                callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("message is not from self: %s %s", message, CurrentAccount.getAccount())).deliver();

                return;
            }

            conversationIds.add(message.getConversationId());
        }

        // Exactly one distinct conversation is required; an empty list that got past validation
        // would leave the set at size 0 and also fail here with MISUSE.
        if (conversationIds.size() != 1) {
            callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "allow only one conversationId: " + CollectionHelper.toLogString(messages)).deliver();

            return;
        }

        // Each message is cast to MessageImpl in the transformer, so a V2NIMMessage of another
        // class throws here; TeamReceiptHelper.withServerId then builds the list that goes into
        // the query request.
        List internalMessages = com.netease.nimlib.biz.f.TeamReceiptHelper.withServerId(
                CollectionHelper.map(messages, new CollectionHelper.Transformer() {
                    @Override
                    public Object transform(Object message) {
                        return (MessageImpl) message;
                    }
                }));

        com.netease.nimlib.log.c.b.V2Log.d("V2NIMReceipts", "getTeamMessageReceipts, size=" + internalMessages.size());
        final com.netease.nimlib.biz.d.m.TeamReceiptQueryRequest request = new com.netease.nimlib.biz.d.m.TeamReceiptQueryRequest(internalMessages);
        // Dispatch is asynchronous: the method returns at once and the callback is completed later
        // in onResponse, on whatever thread the dispatcher uses.
        com.netease.nimlib.biz.RequestDispatcher.getInstance().dispatch(new com.netease.nimlib.biz.g.RequestTask(request) {
            @Override
            public void onResponse(com.netease.nimlib.biz.e.BizResponse response) {
                if (response.isSuccess()) {
                    TeamReceiptQueryResponse receiptResponse = (TeamReceiptQueryResponse) response;
                    final List internalResult = new ArrayList<>();
                    // If the response carries no ack infos, the call still succeeds, with an empty
                    // list, and the cache is left untouched.
                    if (receiptResponse.getAckInfos() != null) {
                        for (TeamMsgAckInfo teamMsgAckInfo : receiptResponse.getAckInfos()) {
                            // Conversion is one-for-one, so the result follows the order of ack
                            // infos in the response, not the order of the input messages.
                            internalResult.add(com.netease.nimlib.v2.l.a.TeamReceiptConverter.toV2Receipt(teamMsgAckInfo));
                        }

                        // The same ack infos are also wrapped as TeamMessageReceipt and passed to
                        // TeamReceiptCache.putAll, alongside the V2 result.
                        List<TeamMessageReceipt> receipts = new ArrayList<>(receiptResponse.getAckInfos().size());
                        for (TeamMsgAckInfo teamMsgAckInfo : receiptResponse.getAckInfos()) {
                            receipts.add(new TeamMessageReceipt(teamMsgAckInfo));
                        }
                        com.netease.nimlib.i.TeamReceiptCache.putAll(receipts, false);
                    }


                    callback.success(internalResult).deliver();
                } else {
                    com.netease.nimlib.log.c.b.V2Log.d("V2NIMReceipts", "getTeamMessageReceipts failed, code=" + response.getCode());
                    // Error codes and messages are mapped onto the callback from the response by
                    // SharedHelpers.completeFromResponse.
                    androidx.recyclerview.widget.SharedHelpers.completeFromResponse(response, callback);
                }
            }
        });
    }

    /**
     * 获取对应会话的已读时间戳
     *
     * @param callback       async callback
     * @param conversationId conversationId
     */
    public static void getP2PMessageReceipt(final V2Callback callback, final String conversationId) {
        // param valid
        if (!com.netease.nimlib.v2.q.ParamValidator.validate(callback, conversationId)) {
            return;
        }

        // The type is parsed from the id string itself, so a malformed id yields a type other than
        // P2P and fails here first.
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        if (conversationType != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            String error = "conversationType is invalid: ";
            androidx.recyclerview.widget.SharedHelpers.fail(error, conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        // Checks run in a fixed order (type, then non-empty target id, then full id validity), and
        // the first failing check decides which error text is reported.
        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        if (TextUtils.isEmpty(sessionId)) {
            String error = "sessionId is invalid: ";
            androidx.recyclerview.widget.SharedHelpers.fail(error, conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        if (!V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            String error = "conversationId is invalid: ";
            androidx.recyclerview.widget.SharedHelpers.fail(error, conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        // Answered from the locally held peer read time only; no request is made.
        long peerReadTime = com.netease.nimlib.session.PeerReadTimes.getInstance().getPeerReadTime(sessionId);

        if (peerReadTime > 0) {
            // The conversation id in the result is rebuilt from sessionId and the parsed type
            // rather than echoing the caller's string.
            callback.success(new P2PMessageReadReceiptImpl(V2NIMConversationIdUtil.conversationId(sessionId, conversationType), peerReadTime)).deliver();
        } else {
            // Any non-positive stored value is reported as 0, so both "nothing recorded" and, for
            // example, -1 come back as a successful receipt with timestamp 0.
            callback.success(new P2PMessageReadReceiptImpl(V2NIMConversationIdUtil.conversationId(sessionId, conversationType), 0L)).deliver();
        }
    }

    /**
     * 查询自己发送的单聊消息是否已被对方读过
     */
    public static boolean isPeerRead(V2Callback callback, V2NIMMessage message) {
        // Validation runs with a null callback, so invalid input just yields false and no one is
        // notified.
        if (!com.netease.nimlib.v2.q.ParamValidator.validate(null, message)) {
            return false;
        }

        // Only messages sent by the current account can have been read by the peer; anything else
        // is logged as an error and reported as false.
        if (!TextUtils.equals(message.getSenderId(), CurrentAccount.getAccount())) {
            com.netease.nimlib.log.c.b.V2Log.e("V2NIMReceipts", String.format("isPeerRead  %s equals %s", message.getSenderId(), CurrentAccount.getAccount()));
            return false;
        }

        // The type is taken from the conversation id here, whereas sendP2PMessageReceipt checks
        // getConversationType on the message.
        if (V2NIMConversationIdUtil.conversationType(message.getConversationId()) != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            com.netease.nimlib.log.c.b.V2Log.e("V2NIMReceipts", "conversationType is invalid: " + message);
            return false;
        }

        String sessionId = V2NIMConversationIdUtil.conversationTargetId(message.getConversationId());
        if (TextUtils.isEmpty(sessionId)) {
            com.netease.nimlib.log.c.b.V2Log.e("V2NIMReceipts", "Message has no sessionId: " + message);
            return false;
        }

        long peerReadTime = com.netease.nimlib.session.PeerReadTimes.getInstance().getPeerReadTime(sessionId);
        // A message counts as read when the peer read time is positive and not earlier than its
        // create time: with peerReadTime 1000, createTime 1000 gives true and createTime 1001
        // gives false; a peerReadTime of 0 never counts.
        if (peerReadTime > 0 && peerReadTime >= message.getCreateTime()) {
            return true;
        }

        return false;
    }

    /**
     * 发送群消息已读回执
     *
     * @param callback async callback
     * @param messages messages in a single team conversation
     */
    public static void sendTeamMessageReceipts(final V2Callback callback, List<V2NIMMessage> messages) {
        if (!com.netease.nimlib.SdkState.getOptions().enableTeamMsgAck) {
            com.netease.nimlib.log.c.b.V2Log.receiptInfo("team msg ack is disabled");
            com.netease.yunxin.kit.chatkit.ui.factory.b_2.l(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
            return;
        }

        // param valid
        if (!com.netease.nimlib.v2.q.ParamValidator.validate(callback, messages)) {
            return;
        }

        // MessageStep(26) is applied to every message before the all-sent check and before the
        // type and sender checks below, so it also runs on lists that later fail validation.
        CollectionHelper.forEach(messages, new MessageStep(26));

        // If CollectionHelper.allAckSent reports true after the step above, the call succeeds with null and no request
        // is sent.
        if (CollectionHelper.allAckSent(messages)) {
            callback.success(null).deliver();
            return;
        }

        Set<String> conversationIds = new HashSet<>();
        for (V2NIMMessage message : messages) {
            // Team and super team messages are accepted; the first message of any other type stops
            // the call and no request is sent.
            if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM &&
                    message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).deliver();

                return;
            }

            // This is the reverse of the query rule: messages whose sender equals CurrentAccount.getAccount() are
            // rejected.
            if (TextUtils.equals(message.getSenderId(), CurrentAccount.getAccount())) {
                callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("message is from self: %s %s", message, CurrentAccount.getAccount())).deliver();

                return;
            }

            conversationIds.add(message.getConversationId());
            // Unlike the query path, which counts conversations after its loop, this fails as soon
            // as a second distinct conversation id appears; the error goes through b_2.l with
            // MISUSE.
            if (conversationIds.size() >= 2) {
                com.netease.yunxin.kit.chatkit.ui.factory.b_2.l(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE, callback, "more than one conversation");

                return;
            }
        }

        com.netease.nimlib.log.c.b.V2Log.receiptInfo("send team message receipts request, size=" + messages.size());
        // Builds one pair per message, in input order: the team target id parsed from the
        // conversation id and the message's server id from getServerIdV1.
        List<Pair<String, Long>> msgTuple = new ArrayList<>();
        for (V2NIMMessage message : messages) {
            msgTuple.add(new Pair<>(V2NIMConversationIdUtil.conversationTargetId(message.getConversationId()), ((MessageImpl) message).getServerIdV1()));
        }

        final com.netease.nimlib.biz.d.BizRequest request = new com.netease.nimlib.biz.d.m.TeamReceiptsRequest(msgTuple);
        // The request is marked for retry before dispatch, so RequestDispatcher may resend it
        // rather than fail on the first attempt.
        request.setRetry(true);
        com.netease.nimlib.biz.RequestDispatcher.getInstance().dispatch(new com.netease.nimlib.biz.g.RequestTask(request) {
            @Override
            public void onResponse(com.netease.nimlib.biz.e.BizResponse response) {
                if (response.isSuccess()) {
                    Set<String> failedClientIds = new HashSet<>();
                    List<MessageImpl> successMessage = new ArrayList<>();
                    // A null acked set is replaced by an empty one, so every message then falls
                    // into the else branch below.
                    Set<String> ackSet = ((com.netease.nimlib.biz.e.m.TeamReceiptsResponse) response).getAckedClientIds();
                    if (ackSet == null) {
                        ackSet = new HashSet<>();
                    }
                    for (V2NIMMessage message : messages) {
                        // Messages are matched to the response by client id; for example, with
                        // acked ids {a} and inputs a and b, only b ends up in failedClientIds and
                        // gets setHasSendAck(true).
                        if (ackSet.contains(message.getMessageClientId())) {
                            successMessage.add((MessageImpl) message);
                        } else {
                            failedClientIds.add(message.getMessageClientId());
                            ((MessageImpl) message).setHasSendAck(true);
                        }
                    }

                    // The ids collected in the set are copied into a list for the database helper;
                    // the in-memory flag set above and this call both act on the same messages.
                    MsgDBHelper.markHasSendTeamMsgAck(new ArrayList<>(failedClientIds));

                    // The outcome reported to the caller is derived from the response alone
                    // through SharedHelpers.completeFromResponse, the same call used in the error
                    // branch.
                    androidx.recyclerview.widget.SharedHelpers.completeFromResponse(response, callback);
                } else {
                    androidx.recyclerview.widget.SharedHelpers.completeFromResponse(response, callback);
                }
            }
        });
    }


    private static Boolean isReadReceiptSent(V2NIMMessage message) {
        V2NIMMessageStatus status = message.getMessageStatus();

        // A missing status is treated as "not sent", so this never returns null despite the boxed
        // Boolean return type.
        return status != null && status.getReadReceiptSent();
    }

    /**
     * 群聊消息回执
     *
     * @param callback callback
     * @param message  V2NIMMessage
     * @param to       需要发送的成员
     */
    public static void getTeamMessageReceiptDetail(final V2Callback callback, V2NIMMessage message, Set<String> to) {
        // Gated by the same enableTeamMsgAck option as the other team operations, and checked
        // before the message is validated.
        if (!com.netease.nimlib.SdkState.getOptions().enableTeamMsgAck) {
            com.netease.nimlib.log.c.b.V2Log.receiptInfo("team msg ack is disabled");
            com.netease.yunxin.kit.chatkit.ui.factory.b_2.l(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
            return;
        }

        if (!com.netease.nimlib.v2.q.ParamValidator.validate(callback, message)) {
            return;
        }

        // Accepts team and super team conversations only; any other type fails with
        // INVALID_PARAMETER.
        if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM &&
                message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).deliver();

            return;
        }

        // Only messages whose sender equals CurrentAccount.getAccount() can be checked here.
        if (!TextUtils.equals(message.getSenderId(), CurrentAccount.getAccount())) {
            callback.failure(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("message is not from self: %s %s", message, CurrentAccount.getAccount())).deliver();

            return;
        }

        MessageImpl internalMessage = (MessageImpl) message;

        // The message itself must carry the ack-needed flag; without it the call fails with
        // ILLEGAL_STATE rather than INVALID_PARAMETER.
        if (!internalMessage.needMsgAck()) {
            com.netease.nimlib.log.c.b.V2Log.receiptInfo("msg is null or ack not needed or session type is not team");
            com.netease.yunxin.kit.chatkit.ui.factory.b_2.l(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "needMsgAck false");
            return;
        }

        // The member set is passed twice, once converted to a list by CollectionHelper.toList and
        // once as the original set, with a trailing true; TeamReceiptHelper.queryReceiptDetail
        // handles the request and completes the callback.
        com.netease.nimlib.biz.f.TeamReceiptHelper.queryReceiptDetail(callback, internalMessage, CollectionHelper.toList(to), to, true);
    }

}
