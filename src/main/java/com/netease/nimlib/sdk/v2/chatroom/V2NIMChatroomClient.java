/*
 * Abstract handle of the logged-in account to one chatroom. newInstance builds a
 * ChatroomClientImpl, enter joins a room by id and delivers its V2NIMChatroomInfo, and the two
 * getters expose that room's member and queue services. Listeners added here receive the client's
 * entered and kicked events.
 */
package com.netease.nimlib.sdk.v2.chatroom;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.v2.chatroom.ChatroomClientImpl;

/**
 * A link of the logged-in account to one chatroom: enter it, then use its services.
 */
public abstract class V2NIMChatroomClient {
    /**
     * Each call constructs a new ChatroomClientImpl, and nothing is cached or shared between
     * calls.
     */
    public static V2NIMChatroomClient newInstance() {
        return new ChatroomClientImpl();
    }

    public abstract void enter(String roomId, V2NIMSuccessCallback<V2NIMChatroomInfo> success,
                               V2NIMFailureCallback failure);

    public abstract void exit();

    public abstract V2NIMChatroomService getChatroomService();

    public abstract V2NIMChatroomQueueService getChatroomQueueService();

    public abstract void addChatroomClientListener(V2NIMChatroomClientListener listener);

    public abstract void removeChatroomClientListener(V2NIMChatroomClientListener listener);
}
