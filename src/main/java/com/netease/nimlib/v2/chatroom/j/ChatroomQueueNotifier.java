/*
 * Delivers chatroom queue events in two steps. Notify methods post a chatroom task to a
 * main-looper handler, carrying the queue listener set, the data and a selector. Dispatch methods
 * call one queue listener callback for every member of a set.
 */
package com.netease.nimlib.v2.chatroom.j;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomQueueListener;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.chatroom.task.ChatroomListTask;
import app.chatroom.task.ChatroomListenerTask;
import app.chatroom.task.ChatroomQueueTask;

/**
 * Chatroom queue notifier: each queue event is posted to the main thread as a chatroom task, which
 * calls back here to hand it to every queue listener of the set.
 */
public class ChatroomQueueNotifier {
    /**
     * A handler separate from ChatroomNotifier's, but both post to the main thread's queue.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void notifyOffered(CopyOnWriteArraySet<V2NIMChatroomQueueListener> listeners, V2NIMChatroomQueueElement element) {
        // ChatroomQueueTask selector 0 is an offered element and 1 is a polled one.
        MAIN.post(new ChatroomQueueTask(listeners, element, 0));
    }

    public static void notifyPolled(CopyOnWriteArraySet<V2NIMChatroomQueueListener> listeners, V2NIMChatroomQueueElement element) {
        MAIN.post(new ChatroomQueueTask(listeners, element, 1));
    }

    public static void notifyDropped(CopyOnWriteArraySet<V2NIMChatroomQueueListener> listeners) {
        // The drop event carries no data, so it reuses ChatroomListenerTask with selector 1;
        // ChatroomNotifier's entered event uses 0.
        MAIN.post(new ChatroomListenerTask(listeners, 1));
    }

    public static void notifyPartCleared(CopyOnWriteArraySet<V2NIMChatroomQueueListener> listeners, List<V2NIMChatroomQueueElement> elements) {
        // ChatroomListTask selectors 2, 3 and 4 pick part cleared, batch updated and batch
        // offered; 0 and 1 are the room's messages and tags.
        MAIN.post(new ChatroomListTask(listeners, elements, 2));
    }

    public static void notifyBatchUpdated(CopyOnWriteArraySet<V2NIMChatroomQueueListener> listeners, List<V2NIMChatroomQueueElement> elements) {
        MAIN.post(new ChatroomListTask(listeners, elements, 3));
    }

    public static void notifyBatchOffered(CopyOnWriteArraySet<V2NIMChatroomQueueListener> listeners, List<V2NIMChatroomQueueElement> elements) {
        MAIN.post(new ChatroomListTask(listeners, elements, 4));
    }

    /**
     * Each dispatch method casts every set element to the queue listener interface, so a set
     * holding other listener types fails with ClassCastException.
     */
    public static void dispatchOffered(CopyOnWriteArraySet listeners, V2NIMChatroomQueueElement element) {
        for (Object listener : listeners) {
            ((V2NIMChatroomQueueListener) listener).onChatroomQueueOffered(element);
        }
    }

    public static void dispatchPolled(CopyOnWriteArraySet listeners, V2NIMChatroomQueueElement element) {
        for (Object listener : listeners) {
            ((V2NIMChatroomQueueListener) listener).onChatroomQueuePolled(element);
        }
    }

    public static void dispatchDropped(CopyOnWriteArraySet listeners) {
        for (Object listener : listeners) {
            ((V2NIMChatroomQueueListener) listener).onChatroomQueueDropped();
        }
    }

    /**
     * Element lists are passed on unchecked; their contents are not verified as queue elements.
     */
    @SuppressWarnings("unchecked")
    public static void dispatchPartCleared(CopyOnWriteArraySet listeners, List elements) {
        for (Object listener : listeners) {
            ((V2NIMChatroomQueueListener) listener).onChatroomQueuePartCleared(elements);
        }
    }

    @SuppressWarnings("unchecked")
    public static void dispatchBatchUpdated(CopyOnWriteArraySet listeners, List elements) {
        for (Object listener : listeners) {
            ((V2NIMChatroomQueueListener) listener).onChatroomQueueBatchUpdated(elements);
        }
    }

    @SuppressWarnings("unchecked")
    public static void dispatchBatchOffered(CopyOnWriteArraySet listeners, List elements) {
        for (Object listener : listeners) {
            ((V2NIMChatroomQueueListener) listener).onChatroomQueueBatchOffered(elements);
        }
    }
}
