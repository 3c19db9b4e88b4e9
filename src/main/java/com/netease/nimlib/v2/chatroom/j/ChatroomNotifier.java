/*
 * Delivers chatroom events to listeners in two steps. Each notify method posts a task from
 * app.chatroom.task to a main-looper Handler, carrying the listener set, the event data and an int
 * selector. Each dispatch method loops over a set and calls one listener callback for every
 * member. The selector picks the event within a task type: for example, ChatroomSetTask uses 0 for
 * the self chat ban and 1 for the room chat ban.
 */
package com.netease.nimlib.v2.chatroom.j;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.chatroom.task.ChatroomListTask;
import app.chatroom.task.ChatroomListenerTask;
import app.chatroom.task.ChatroomMemberTask;
import app.chatroom.task.ChatroomSetTask;

/**
 * Chatroom notifier: each event is posted to the main thread as a chatroom task, which calls back
 * here to hand it to every listener of the set.
 */
public class ChatroomNotifier {
    /**
     * One handler on the main looper is shared by all notify calls, so events posted in order run
     * in that order on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void notifyEntered(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners) {
        // Selector 0 of ChatroomListenerTask is the entered event here; ChatroomQueueNotifier uses
        // 1 on the same task type for the queue drop.
        MAIN.post(new ChatroomListenerTask(listeners, 0));
    }

    public static void notifyMessages(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, List messages) {
        // ChatroomListTask selectors 0 and 1 are messages and tags here, while
        // ChatroomQueueNotifier uses 2 to 4 for lists of queue elements.
        MAIN.post(new ChatroomListTask(listeners, messages, 0));
    }

    public static void notifyTags(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, List<String> tags) {
        MAIN.post(new ChatroomListTask(listeners, tags, 1));
    }

    public static void notifyMemberEnter(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMember member) {
        // ChatroomMemberTask selector 0 is member enter and 1 is member info update.
        MAIN.post(new ChatroomMemberTask(listeners, member, 0));
    }

    public static void notifyMemberUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMember member) {
        MAIN.post(new ChatroomMemberTask(listeners, member, 1));
    }

    public static void notifySelfChatBanned(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, boolean banned) {
        MAIN.post(new ChatroomSetTask(listeners, banned, 0));
    }

    public static void notifyChatBanned(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, boolean banned) {
        MAIN.post(new ChatroomSetTask(listeners, banned, 1));
    }

    /**
     * Raw sets because the tasks hold listener sets of different element types. Each dispatch
     * method casts every element to the listener interface it calls, so a set of the wrong kind
     * fails at its first element.
     */
    public static void dispatchEntered(CopyOnWriteArraySet listeners) {
        for (Object listener : listeners) {
            ((V2NIMChatroomClientListener) listener).onChatroomEntered();
        }
    }

    public static void dispatchKicked(CopyOnWriteArraySet listeners, V2NIMChatroomKickedInfo kickedInfo) {
        for (Object listener : listeners) {
            ((V2NIMChatroomClientListener) listener).onChatroomKicked(kickedInfo);
        }
    }

    public static void dispatchInfoUpdated(CopyOnWriteArraySet listeners, V2NIMChatroomInfo info) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onChatroomInfoUpdated(info);
        }
    }

    public static void dispatchMessages(CopyOnWriteArraySet listeners, List messages) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onReceiveMessages(messages);
        }
    }

    /**
     * The raw list is passed on unchecked, and its elements are not verified to be strings.
     */
    @SuppressWarnings("unchecked")
    public static void dispatchTagsUpdated(CopyOnWriteArraySet listeners, List tags) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onChatroomTagsUpdated(tags);
        }
    }

    public static void dispatchMemberEnter(CopyOnWriteArraySet listeners, V2NIMChatroomMember member) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onChatroomMemberEnter(member);
        }
    }

    public static void dispatchMemberInfoUpdated(CopyOnWriteArraySet listeners, V2NIMChatroomMember member) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onChatroomMemberInfoUpdated(member);
        }
    }

    public static void dispatchMessageRevoked(CopyOnWriteArraySet listeners, String messageClientId, long messageTime) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onMessageRevoked(messageClientId, messageTime);
        }
    }

    public static void dispatchSelfChatBanned(CopyOnWriteArraySet listeners, boolean banned) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onSelfChatBannedUpdated(banned);
        }
    }

    public static void dispatchChatBanned(CopyOnWriteArraySet listeners, boolean banned) {
        for (Object listener : listeners) {
            ((V2NIMChatroomListener) listener).onChatroomChatBannedUpdated(banned);
        }
    }
}
