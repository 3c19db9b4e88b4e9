/*
 * Implements a chatroom client that is also its own room service and queue service. It enters one
 * room on the server and receives that room's events as the server's client. enter records the
 * room id only after the server accepts the entry, and later member and queue calls use that id.
 * onEvent routes member-enter and queue events to the notifiers and ignores other event types.
 * exit leaves the room on the server when both a room and a server exist, and it clears the id in
 * every case.
 */
package com.netease.nimlib.v2.chatroom;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClient;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomQueueListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomQueueService;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomService;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;
import com.netease.nimlib.v2.chatroom.j.ChatroomNotifier;
import com.netease.nimlib.v2.chatroom.j.ChatroomQueueNotifier;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import imserver.IMServer;

/**
 * One chatroom link: enters the room on the server for the logged-in account and hands the
 * room's events to the chatroom notifiers, which run the listeners on the main thread.
 */
public class ChatroomClientImpl extends V2NIMChatroomClient implements IMServer.Client,
        V2NIMChatroomService, V2NIMChatroomQueueService {
    /**
     * Three separate copy-on-write sets, one for each listener kind; adding a listener that is
     * already in a set has no effect.
     */
    private final CopyOnWriteArraySet<V2NIMChatroomClientListener> clientListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<V2NIMChatroomListener> roomListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<V2NIMChatroomQueueListener> queueListeners = new CopyOnWriteArraySet<>();
    /**
     * Volatile so a value written inside the ServerLink call is seen by later room and queue calls
     * on any thread.
     */
    private volatile String roomId;

    @Override
    public void enter(String roomId, V2NIMSuccessCallback<V2NIMChatroomInfo> success, V2NIMFailureCallback failure) {
        if (TextUtils.isEmpty(roomId)) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "roomId is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            // this is passed as the IMServer.Client, so the server's room events come back through
            // onEvent.
            V2NIMChatroomInfo info = server.enterChatroom(me, roomId, this);
            this.roomId = roomId;
            // The entered event is posted to the client listeners from inside the server call,
            // after roomId is set.
            ChatroomNotifier.notifyEntered(clientListeners);
            return info;
        });
    }

    @Override
    public void exit() {
        String room = roomId;
        IMServer server = ServerLink.server();
        if (room != null && server != null) {
            server.exitChatroom(room, this);
        }
        // roomId is cleared even when no server is reachable, so later room calls no longer name
        // the old room.
        roomId = null;
    }

    @Override
    public V2NIMChatroomService getChatroomService() {
        // The service getters return this, so both services share this client's room id and
        // listener sets.
        return this;
    }

    @Override
    public V2NIMChatroomQueueService getChatroomQueueService() {
        return this;
    }

    @Override
    public void addChatroomClientListener(V2NIMChatroomClientListener listener) {
        clientListeners.add(listener);
    }

    @Override
    public void removeChatroomClientListener(V2NIMChatroomClientListener listener) {
        clientListeners.remove(listener);
    }

    @Override
    public void getMemberList(V2NIMSuccessCallback<List<V2NIMChatroomMember>> success, V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> server.getChatroomMembers(me, roomId));
    }

    @Override
    public void addChatroomListener(V2NIMChatroomListener listener) {
        roomListeners.add(listener);
    }

    @Override
    public void removeChatroomListener(V2NIMChatroomListener listener) {
        roomListeners.remove(listener);
    }

    @Override
    public void queueOffer(String key, String value, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        // Only the key is checked; a null or empty value goes to the server as given.
        if (TextUtils.isEmpty(key)) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "key is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            server.queueOffer(me, roomId, key, value);
            return null;
        });
    }

    @Override
    public void queuePoll(String key, V2NIMSuccessCallback<V2NIMChatroomQueueElement> success,
                          V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> server.queuePoll(me, roomId, key));
    }

    @Override
    public void addQueueListener(V2NIMChatroomQueueListener listener) {
        queueListeners.add(listener);
    }

    @Override
    public void removeQueueListener(V2NIMChatroomQueueListener listener) {
        queueListeners.remove(listener);
    }

    @Override
    public void onEvent(String type, Object data) {
        // data is cast to the type each event carries; data of another type throws
        // ClassCastException here.
        if (IMServer.EVENT_CHATROOM_MEMBER_ENTER.equals(type)) {
            ChatroomNotifier.notifyMemberEnter(roomListeners, (V2NIMChatroomMember) data);
        } else if (IMServer.EVENT_CHATROOM_QUEUE_OFFERED.equals(type)) {
            ChatroomQueueNotifier.notifyOffered(queueListeners, (V2NIMChatroomQueueElement) data);
        } else if (IMServer.EVENT_CHATROOM_QUEUE_POLLED.equals(type)) {
            ChatroomQueueNotifier.notifyPolled(queueListeners, (V2NIMChatroomQueueElement) data);
        }
    }
}
