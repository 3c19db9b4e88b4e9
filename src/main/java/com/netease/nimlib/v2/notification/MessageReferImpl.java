/*
 * Holds one message reference whose fields are set once by the constructor, and answers the
 * V2NIMMessageRefer getters from them. The server id is kept as a long and is turned into text
 * only when asked for. The conversation id is rebuilt on every call from the session id and the
 * conversation type.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;

/** A reference to a message (thread root or reply) with the server id kept as a number. */
public class MessageReferImpl implements V2NIMMessageRefer {
    private final String senderId;
    private final String receiverId;
    private final String messageClientId;
    private final long messageServerId;
    private final V2NIMConversationType conversationType;
    private final String sessionId;
    private final long createTime;

    public MessageReferImpl(String senderId, String receiverId, String messageClientId, long messageServerId,
               V2NIMConversationType conversationType, String sessionId, long createTime) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.messageClientId = messageClientId;
        this.messageServerId = messageServerId;
        this.conversationType = conversationType;
        this.sessionId = sessionId;
        this.createTime = createTime;
    }

    /** The server id as the number the protocol carries. */
    public long getServerIdV1() {
        // Unlike getMessageServerId, this returns zero as zero.
        return messageServerId;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    @Override
    public String getMessageServerId() {
        // Zero stands for no server id and gives the empty string, whereas
        // MessageImpl.setServerIdV1 stores null for zero. Any other value is its decimal text, so
        // 12345 gives "12345".
        return messageServerId == 0 ? "" : String.valueOf(messageServerId);
    }

    @Override
    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public String getConversationId() {
        // receiverId plays no part here; the session id alone names the target.
        return V2NIMConversationIdUtil.conversationId(sessionId, conversationType);
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }
}
