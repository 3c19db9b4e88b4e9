package com.netease.nimlib.sdk.v2.chatroom;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;

import java.util.List;

/** What happens in a chatroom: messages, members, bans, room info and tags. */
public interface V2NIMChatroomListener {
    void onReceiveMessages(List messages);

    void onChatroomMemberEnter(V2NIMChatroomMember member);

    void onChatroomMemberInfoUpdated(V2NIMChatroomMember member);

    void onSelfChatBannedUpdated(boolean chatBanned);

    void onChatroomChatBannedUpdated(boolean chatBanned);

    void onChatroomInfoUpdated(V2NIMChatroomInfo chatroomInfo);

    void onChatroomTagsUpdated(List<String> tags);

    /** A message of the room was revoked: its client id and time. */
    default void onMessageRevoked(String messageClientId, long messageTime) {
    }
}
