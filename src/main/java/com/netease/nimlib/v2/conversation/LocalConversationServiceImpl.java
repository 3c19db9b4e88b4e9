/*
 * Adapts a cloud conversation service to the local conversation interface by handing every call on
 * to the wrapped service and rebuilding each conversation it returns as a new local conversation
 * object before the caller's success callback sees it. The constructor registers one listener on
 * the wrapped service, and that listener relays each event to the listeners held here. A listener
 * added later still receives every event raised after it joins. Failure callbacks, Void results,
 * deleted ids and unread counts pass through unchanged.
 */
package com.netease.nimlib.v2.conversation;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.option.V2NIMConversationOption;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMLocalConversationResult;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's view of the conversations: the same records as the cloud conversations, handed on
 * as local conversations, with their events.
 */
public class LocalConversationServiceImpl implements V2NIMLocalConversationService {
    /**
     * Wrapped service that holds the records; every query and write of this class goes to it, and
     * the constructor subscribes to its events.
     */
    private final V2NIMConversationService cloud;
    /**
     * Copy-on-write list, so each relay loop iterates a snapshot and adding or removing a listener
     * during an event does not disturb the loop in progress; a listener added twice is kept twice
     * and is notified twice.
     */
    private final List<V2NIMLocalConversationListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Subscribes to the wrapped service at once, so events may arrive before any local listener is
     * added; those events reach nobody.
     */
    public LocalConversationServiceImpl(V2NIMConversationService cloud) {
        this.cloud = cloud;
        cloud.addConversationListener(new V2NIMConversationListener() {
            @Override
            public void onConversationCreated(V2NIMConversation conversation) {
                for (V2NIMLocalConversationListener listener : listeners) {
                    // The conversion runs inside the loop, so each listener receives its own
                    // converted object; with three listeners, one created conversation yields
                    // three separate instances.
                    listener.onConversationCreated(local(conversation));
                }
            }

            @Override
            public void onConversationDeleted(List<String> conversationIds) {
                for (V2NIMLocalConversationListener listener : listeners) {
                    // Ids need no conversion, so every listener gets the same list instance that
                    // came from the wrapped service.
                    listener.onConversationDeleted(conversationIds);
                }
            }

            @Override
            public void onConversationChanged(List<V2NIMConversation> conversations) {
                for (V2NIMLocalConversationListener listener : listeners) {
                    // A fresh converted list is built for each listener, in the order of the
                    // incoming list.
                    listener.onConversationChanged(local(conversations));
                }
            }

            @Override
            public void onTotalUnreadCountChanged(int unreadCount) {
                for (V2NIMLocalConversationListener listener : listeners) {
                    listener.onTotalUnreadCountChanged(unreadCount);
                }
            }
        });
    }

    @Override
    public void getConversationList(long offset, int limit, V2NIMSuccessCallback<V2NIMLocalConversationResult> success,
                                    V2NIMFailureCallback failure) {
        // A null option is handed on to the option query, so both list methods end in the same
        // wrapped call.
        getConversationListByOption(offset, limit, null, success, failure);
    }

    @Override
    public void getConversationListByOption(long offset, int limit, V2NIMConversationOption option,
                                            V2NIMSuccessCallback<V2NIMLocalConversationResult> success,
                                            V2NIMFailureCallback failure) {
        // The page's offset and finished flag are kept as given and only its conversations are
        // converted, so the caller can continue paging with the returned offset.
        cloud.getConversationListByOption(offset, limit, option,
                result -> success.onSuccess(local(result)), failure);
    }

    @Override
    public void getConversation(String conversationId, V2NIMSuccessCallback<V2NIMLocalConversation> success,
                                V2NIMFailureCallback failure) {
        // The failure callback is passed on as is, so errors of the wrapped service reach the
        // caller unchanged.
        cloud.getConversation(conversationId, c -> success.onSuccess(local(c)), failure);
    }

    @Override
    public void createConversation(String conversationId, V2NIMSuccessCallback<V2NIMLocalConversation> success,
                                   V2NIMFailureCallback failure) {
        cloud.createConversation(conversationId, c -> success.onSuccess(local(c)), failure);
    }

    @Override
    public void deleteConversation(String conversationId, boolean clearMessage, V2NIMSuccessCallback<Void> success,
                                   V2NIMFailureCallback failure) {
        // Deletion yields no conversation, so both callbacks are handed on without wrapping.
        cloud.deleteConversation(conversationId, clearMessage, success, failure);
    }

    @Override
    public void stickTopConversation(String conversationId, boolean stickTop, V2NIMSuccessCallback<Void> success,
                                     V2NIMFailureCallback failure) {
        cloud.stickTopConversation(conversationId, stickTop, success, failure);
    }

    @Override
    public void clearUnreadCountByIds(List<String> conversationIds, V2NIMSuccessCallback<Void> success,
                                      V2NIMFailureCallback failure) {
        // Null or empty lists fail here with INVALID_PARAMETER and never reach the wrapped
        // service; for example, an empty list gets the message "conversationIds is empty".
        if (conversationIds == null || conversationIds.isEmpty()) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "conversationIds is empty");
            return;
        }
        cloud.clearUnreadCountByIds(conversationIds, success, failure);
    }

    @Override
    public int getTotalUnreadCount() {
        // Synchronous pass-through, so the count is whatever the wrapped service holds at the
        // moment of the call.
        return cloud.getTotalUnreadCount();
    }

    @Override
    public void addConversationListener(V2NIMLocalConversationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeConversationListener(V2NIMLocalConversationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Builds the local page from the three parts of the cloud page, converting only its
     * conversation list.
     */
    private static V2NIMLocalConversationResult local(V2NIMConversationResult result) {
        return new V2NIMLocalConversationResult(result.getOffset(), result.isFinished(), local(result.getConversationList()));
    }

    /**
     * Keeps order and size: n cloud conversations in give n local ones at the same positions.
     */
    private static List<V2NIMLocalConversation> local(List<V2NIMConversation> conversations) {
        List<V2NIMLocalConversation> list = new ArrayList<>();
        for (V2NIMConversation c : conversations) {
            list.add(local(c));
        }
        return list;
    }

    /**
     * Copies eleven fields one by one into a new object; any other field of the cloud conversation
     * is left unset on the local one.
     */
    private static V2NIMLocalConversation local(V2NIMConversation c) {
        V2NIMLocalConversation l = new V2NIMLocalConversation();
        l.setConversationId(c.getConversationId());
        l.setType(c.getType());
        l.setName(c.getName());
        l.setAvatar(c.getAvatar());
        l.setStickTop(c.isStickTop());
        l.setMute(c.isMute());
        l.setUnreadCount(c.getUnreadCount());
        l.setGroupIds(c.getGroupIds());
        l.setServerExtension(c.getServerExtension());
        l.setCreateTime(c.getCreateTime());
        l.setUpdateTime(c.getUpdateTime());
        return l;
    }
}
