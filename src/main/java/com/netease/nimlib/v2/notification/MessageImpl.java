package com.netease.nimlib.v2.notification;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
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
    private boolean blackListed;
    private boolean hasSendAck;
    private transient TimeConsumingStatistics timeConsumingStatistics;

    /** The session id; for a message that came without one, the target of its conversation id. */
    public String getSessionId() {
        return sessionId != null || getConversationId() == null ? sessionId
                : V2NIMConversationIdUtil.conversationTargetId(getConversationId());
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The V1 session type of the conversation type. */
    public SessionTypeEnum getConversationTypeV1() {
        return SessionTypeConverter.toSessionType(getConversationType());
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    public int getFromClientType() {
        return fromClientType;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getFromNick() {
        return fromNick;
    }

    /** The server id as a number; also sets the text form. */
    public void setServerIdV1(long serverId) {
        this.serverIdV1 = serverId;
        setMessageServerId(serverId == 0 ? null : String.valueOf(serverId));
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

    /** Whether the message is marked blacklisted (protocol key 106). */
    public void setBlackListed(boolean blackListed) {
        this.blackListed = blackListed;
    }

    public boolean isBlackListed() {
        return blackListed;
    }

    /** Whether the team read receipt of this message was sent. */
    public void setHasSendAck(boolean hasSendAck) {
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
    public void setErrorCode(int errorCode) {
        V2NIMMessageStatus status = getMessageStatus();
        if (status == null) {
            status = new V2NIMMessageStatus();
            setMessageStatus(status);
        }
        status.setErrorCode(errorCode);
    }

    public int getErrorCode() {
        return getMessageStatus() == null ? 0 : getMessageStatus().getErrorCode();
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
