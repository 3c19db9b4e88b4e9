package com.netease.nimlib.sdk.v2.conversation.model;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMLastMessageState;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

/**
 * The last message of a conversation as the server keeps it: its state, the message it refers to
 * (ids and time), its type and text (none once revoked).
 */
public class V2NIMLastMessage implements java.io.Serializable {
    private final V2NIMLastMessageState lastMessageState;
    private final V2NIMMessageRefer messageRefer;
    private final V2NIMMessageType messageType;
    private final String text;

    public V2NIMLastMessage(V2NIMLastMessageState lastMessageState, V2NIMMessageRefer messageRefer,
                            V2NIMMessageType messageType, String text) {
        this.lastMessageState = lastMessageState;
        this.messageRefer = messageRefer;
        this.messageType = messageType;
        this.text = text;
    }

    public V2NIMLastMessageState getLastMessageState() {
        return lastMessageState;
    }

    public V2NIMMessageRefer getMessageRefer() {
        return messageRefer;
    }

    public V2NIMMessageType getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }
}
