package com.netease.nimlib.sdk.v2.chatroom;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;

/** A chatroom client's own state: entered, kicked. */
public interface V2NIMChatroomClientListener {
    void onChatroomEntered();

    void onChatroomKicked(V2NIMChatroomKickedInfo kickedInfo);
}
