package com.netease.nimlib.v2.notification;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.v2.session.SessionTypeConverter;

/**
 * The SDK's own message: the public message plus what the protocol and the local store keep
 * (session id, numeric server id, sender's client type and nick, team-receipt flag, client
 * statistics).
 */
public class MessageImpl extends V2NIMMessage {
    private String sessionId;
    private long serverIdV1;
    private int fromClientType;
    private String fromNick;
    private boolean flag106;
    private boolean hasSendAck;
    private transient TimeConsumingStatistics timeConsumingStatistics;

    /** The session id; for a message that came without one, the target of its conversation id. */
    public String getSessionId() {
        return sessionId != null || getConversationId() == null ? sessionId
                : V2NIMConversationIdUtil.conversationTargetId(getConversationId());
    }

    public void a(String sessionId) {
        this.sessionId = sessionId;
    }

    public void a(V2NIMConversationType type) {
        setConversationType(type);
    }

    /** The V1 session type of the conversation type. */
    public SessionTypeEnum getConversationTypeV1() {
        return SessionTypeConverter.toSessionType(getConversationType());
    }

    public void d(String senderId) {
        setSenderId(senderId);
    }

    public void e(String receiverId) {
        setReceiverId(receiverId);
    }

    public void f(String conversationId) {
        setConversationId(conversationId);
    }

    public void a(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    public int c() {
        return fromClientType;
    }

    public void b(String fromNick) {
        this.fromNick = fromNick;
    }

    public String e() {
        return fromNick;
    }

    public void d(long createTime) {
        setCreateTime(createTime);
    }

    public void a(V2NIMMessageType type) {
        setMessageType(type);
    }

    public void c(String messageClientId) {
        setMessageClientId(messageClientId);
    }

    /** The server id as a number; also sets the text form. */
    public void c(long serverId) {
        this.serverIdV1 = serverId;
        setMessageServerId(serverId == 0 ? null : String.valueOf(serverId));
    }

    public long g() {
        return getServerIdV1();
    }

    /** The server id as a number; for a message that came with only the text form, that text's number. */
    public long getServerIdV1() {
        if (serverIdV1 == 0 && getMessageServerId() != null && !getMessageServerId().isEmpty()) {
            try {
                return Long.parseLong(getMessageServerId());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return serverIdV1;
    }

    public void a(V2NIMMessagePushConfig config) {
        setPushConfig(config);
    }

    public void a(V2NIMMessageAntispamConfig config) {
        setAntispamConfig(config);
    }

    public void a(V2NIMMessageConfig config) {
        setMessageConfig(config);
    }

    public void a(V2NIMMessageRobotConfig config) {
        setRobotConfig(config);
    }

    public void a(V2NIMMessageRouteConfig config) {
        setRouteConfig(config);
    }

    public void a(MessageReferImpl threadRoot) {
        setThreadRoot(threadRoot);
    }

    public void b(MessageReferImpl threadReply) {
        setThreadReply(threadReply);
    }

    public void a(boolean deleted) {
        setDeleted(deleted);
    }

    /** The message's flag under protocol key 106. */
    public void b(boolean flag) {
        this.flag106 = flag;
    }

    public boolean d() {
        return flag106;
    }

    /** Whether the team read receipt of this message was sent. */
    public void c(boolean hasSendAck) {
        this.hasSendAck = hasSendAck;
    }

    public boolean hasSendAck() {
        return hasSendAck;
    }

    /** Whether the sender asked for read receipts. */
    public boolean needMsgAck() {
        return getMessageConfig() != null && getMessageConfig().isReadReceiptEnabled();
    }

    /** The send error code, kept in the message status. */
    public void c(int errorCode) {
        V2NIMMessageStatus status = getMessageStatus();
        if (status == null) {
            status = new V2NIMMessageStatus();
            setMessageStatus(status);
        }
        status.setErrorCode(errorCode);
    }

    public int i() {
        return getMessageStatus() == null ? 0 : getMessageStatus().getErrorCode();
    }

    public void e(long modifyTime) {
        setModifyTime(modifyTime);
    }

    public void g(String modifyAccountId) {
        setModifyAccountId(modifyAccountId);
    }

    /** The attachment as the text the protocol carries. */
    public String getAttachmentText() {
        return getAttachment() == null ? null : getAttachment().getRaw();
    }

    public TimeConsumingStatistics getTimeConsumingStatistics() {
        return timeConsumingStatistics;
    }

    public void setTimeConsumingStatistics(TimeConsumingStatistics statistics) {
        this.timeConsumingStatistics = statistics;
    }
}
