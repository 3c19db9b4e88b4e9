package com.netease.nimlib.sdk.v2.conversation.enums;

/**
 * State of a conversation's last message: as sent, or revoked by its sender.
 */
public enum V2NIMLastMessageState {
    V2NIM_LAST_MESSAGE_STATE_DEFAULT,
    V2NIM_LAST_MESSAGE_STATE_REVOKED
}
