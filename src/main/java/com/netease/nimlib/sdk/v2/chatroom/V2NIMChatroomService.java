/*
 * Service of the entered room, reached through V2NIMChatroomClient.getChatroomService.
 * getMemberList delivers members to a success or failure callback, and registered
 * V2NIMChatroomListeners receive the room's events.
 */
package com.netease.nimlib.sdk.v2.chatroom;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;

import java.util.List;

/**
 * The entered chatroom: its members and its events.
 */
public interface V2NIMChatroomService {
    void getMemberList(V2NIMSuccessCallback<List<V2NIMChatroomMember>> success, V2NIMFailureCallback failure);

    void addChatroomListener(V2NIMChatroomListener listener);

    void removeChatroomListener(V2NIMChatroomListener listener);
}
