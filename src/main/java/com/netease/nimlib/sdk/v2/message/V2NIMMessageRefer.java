package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.io.Serializable;

/**
 * What identifies a message: its ids, its conversation and its time.
 */
public interface V2NIMMessageRefer extends Serializable {
    String getSenderId();

    String getReceiverId();

    String getMessageClientId();

    String getMessageServerId();

    V2NIMConversationType getConversationType();

    String getConversationId();

    long getCreateTime();
}
