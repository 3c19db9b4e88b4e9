/*
 * Serves the cloud conversations of the logged-in account through ServerLink calls and relays
 * conversation events to listeners. Conversation ids are checked by checkId before any server
 * call, and list queries check their offset and limit. create posts its own created notice, while
 * changes and deletions come from the server events the constructor subscribes to. The total
 * unread count is read from the server on demand and is 0 when there is no server or no account.
 */
package com.netease.nimlib.v2.conversation;

import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.option.V2NIMConversationOption;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/**
 * Cloud conversations of the logged-in account, kept by the server; its changes reach the
 * listeners.
 */
public class ConversationServiceImpl implements V2NIMConversationService {
    /**
     * Copy-on-write so the event handlers can iterate while listeners change.
     */
    private final List<V2NIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public ConversationServiceImpl() {
        // For each listener, a change notice is followed by a fresh total unread count, read from
        // the server once per listener.
        ServerLink.get().on(IMServer.EVENT_CONVERSATION, data -> {
            for (V2NIMConversationListener listener : listeners) {
                // The element type of the cast is unchecked, so a list holding anything else fails
                // only when a listener reads it.
                listener.onConversationChanged((List<V2NIMConversation>) data);
                listener.onTotalUnreadCountChanged(getTotalUnreadCount());
            }
        });
        ServerLink.get().on(IMServer.EVENT_CONVERSATION_DELETED, data -> {
            for (V2NIMConversationListener listener : listeners) {
                // Deletions arrive as a list of conversation ids.
                listener.onConversationDeleted((List<String>) data);
            }
        });
    }

    @Override
    public void getConversationList(long offset, int limit, V2NIMSuccessCallback<V2NIMConversationResult> success,
                                    V2NIMFailureCallback failure) {
        // The plain query is the option query with a null option.
        getConversationListByOption(offset, limit, null, success, failure);
    }

    @Override
    public void getConversationListByOption(long offset, int limit, V2NIMConversationOption option,
                                            V2NIMSuccessCallback<V2NIMConversationResult> success,
                                            V2NIMFailureCallback failure) {
        // Offset 0 with limit 1 passes, while a negative offset or a limit of 0 fails at once
        // without reaching the server.
        if (offset < 0 || limit <= 0) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid offset or limit");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> server.getConversations(me, offset, limit, option));
    }

    @Override
    public void getConversation(String conversationId, V2NIMSuccessCallback<V2NIMConversation> success,
                                V2NIMFailureCallback failure) {
        if (checkId(conversationId, failure)) {
            ServerLink.call(success, failure, (server, me) -> server.getConversation(me, conversationId));
        }
    }

    @Override
    public void createConversation(String conversationId, V2NIMSuccessCallback<V2NIMConversation> success,
                                   V2NIMFailureCallback failure) {
        if (checkId(conversationId, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                V2NIMConversation conversation = server.createConversation(me, conversationId);
                // The created notice is posted only after the server returns the conversation, so
                // a server failure posts no notice.
                ServerLink.post(() -> {
                    for (V2NIMConversationListener listener : listeners) {
                        listener.onConversationCreated(conversation);
                    }
                });
                return conversation;
            });
        }
    }

    @Override
    public void deleteConversation(String conversationId, boolean clearMessage, V2NIMSuccessCallback<Void> success,
                                   V2NIMFailureCallback failure) {
        if (checkId(conversationId, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.deleteConversation(me, conversationId, clearMessage);
                return null;
            });
        }
    }

    @Override
    public void stickTopConversation(String conversationId, boolean stickTop, V2NIMSuccessCallback<Void> success,
                                     V2NIMFailureCallback failure) {
        if (checkId(conversationId, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.stickTop(me, conversationId, stickTop);
                return null;
            });
        }
    }

    @Override
    public void clearUnreadCountByIds(List<String> conversationIds, V2NIMSuccessCallback<Void> success,
                                      V2NIMFailureCallback failure) {
        // The id list is not checked and goes to the server as given.
        ServerLink.call(success, failure, (server, me) -> {
            server.clearUnread(me, conversationIds);
            return null;
        });
    }

    @Override
    public int getTotalUnreadCount() {
        IMServer server = ServerLink.server();
        String me = CurrentAccount.getAccount();
        // Returns 0 rather than failing when no server is reachable or nobody is logged in.
        return server == null || me == null ? 0 : server.totalUnread(me);
    }

    @Override
    public void addConversationListener(V2NIMConversationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeConversationListener(V2NIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Whether the id is a valid conversation id; fails the call when it is not. */
    static boolean checkId(String conversationId, V2NIMFailureCallback failure) {
        // A false return means the failure callback has already been given the invalid-parameter
        // code, so callers only need to skip the server call.
        if (V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            return true;
        }
        ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                "invalid conversationId: " + conversationId);
        return false;
    }
}
