/*
 * Manages conversation groups through ServerLink calls and relays group events to registered
 * listeners. The constructor subscribes to the server's created, deleted and changed events and
 * passes each one to the listeners. Create checks the name. Add and remove share setGroup, which
 * checks the id list and applies the change on the server. setGroup then posts a notice for the
 * conversations that succeeded and returns the result for each conversation.
 */
package com.netease.nimlib.v2.conversation;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/**
 * Conversation groups of the logged-in account, kept by the server; its changes reach the
 * listeners.
 */
public class ConversationGroupServiceImpl implements V2NIMConversationGroupService {
    /**
     * Copy-on-write so event handlers and posted notices can iterate while listeners change.
     */
    private final List<V2NIMConversationGroupListener> listeners = new CopyOnWriteArrayList<>();

    public ConversationGroupServiceImpl() {
        ServerLink link = ServerLink.get();
        link.on(IMServer.EVENT_GROUP_CREATED, data -> {
            for (V2NIMConversationGroupListener listener : listeners) {
                listener.onConversationGroupCreated((V2NIMConversationGroup) data);
            }
        });
        link.on(IMServer.EVENT_GROUP_DELETED, data -> {
            for (V2NIMConversationGroupListener listener : listeners) {
                // A deleted group arrives as its id string, not as a group object.
                listener.onConversationGroupDeleted((String) data);
            }
        });
        link.on(IMServer.EVENT_GROUP_CHANGED, data -> {
            for (V2NIMConversationGroupListener listener : listeners) {
                listener.onConversationGroupChanged((V2NIMConversationGroup) data);
            }
        });
    }

    @Override
    public void createConversationGroup(String name, String serverExtension, List<String> conversationIds,
                                        V2NIMSuccessCallback<V2NIMConversationGroupResult> success,
                                        V2NIMFailureCallback failure) {
        // Only the name is checked; serverExtension and conversationIds go to the server as given.
        if (TextUtils.isEmpty(name)) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "name is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> server.createGroup(me, name, serverExtension, conversationIds));
    }

    @Override
    public void deleteConversationGroup(String groupId, V2NIMSuccessCallback<Void> success,
                                        V2NIMFailureCallback failure) {
        // groupId is passed to the server unchecked.
        ServerLink.call(success, failure, (server, me) -> {
            server.deleteGroup(me, groupId);
            return null;
        });
    }

    @Override
    public void updateConversationGroup(String groupId, String name, String serverExtension,
                                        V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> {
            server.updateGroup(me, groupId, name, serverExtension);
            return null;
        });
    }

    @Override
    public void addConversationsToGroup(String groupId, List<String> conversationIds,
                                        V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> success,
                                        V2NIMFailureCallback failure) {
        // Add and remove differ only in the flag passed to setGroup.
        setGroup(groupId, conversationIds, true, success, failure);
    }

    @Override
    public void removeConversationsFromGroup(String groupId, List<String> conversationIds,
                                             V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> success,
                                             V2NIMFailureCallback failure) {
        setGroup(groupId, conversationIds, false, success, failure);
    }

    @Override
    public void getConversationGroupList(V2NIMSuccessCallback<List<V2NIMConversationGroup>> success,
                                         V2NIMFailureCallback failure) {
        ServerLink.call(success, failure, (server, me) -> server.getGroups(me));
    }

    @Override
    public void addConversationGroupListener(V2NIMConversationGroupListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeConversationGroupListener(V2NIMConversationGroupListener listener) {
        listeners.remove(listener);
    }

    /**
     * Adds conversations to a group or removes them; the listeners hear of those that succeeded.
     */
    private void setGroup(String groupId, List<String> conversationIds, boolean add,
                          V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> success,
                          V2NIMFailureCallback failure) {
        // A null or empty list fails at once with the invalid-parameter code, before any server
        // call.
        if (conversationIds == null || conversationIds.isEmpty()) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "conversationIds is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            List<V2NIMConversationOperationResult> results = server.setGroup(me, groupId, conversationIds, add);
            List<String> done = new ArrayList<>();
            List<V2NIMConversation> conversations = new ArrayList<>();
            for (V2NIMConversationOperationResult result : results) {
                // A result counts as done only when its error code is 0; failed ids are still
                // returned to the caller but left out of the notice.
                if (result.getError().getCode() == 0) {
                    done.add(result.getConversationId());
                    if (add) {
                        // For additions, each conversation that succeeded is fetched again from
                        // the server so listeners receive full conversations; removals need only
                        // the ids.
                        conversations.add(server.getConversation(me, result.getConversationId()));
                    }
                }
            }
            // No notice is posted when nothing succeeded. Example: for ids a, b and c where only b
            // fails, listeners hear of a and c, and success gets all three results.
            if (!done.isEmpty()) {
                ServerLink.post(() -> {
                    for (V2NIMConversationGroupListener listener : listeners) {
                        // add is fixed for the whole call, so every listener gets the same one of
                        // the two callbacks.
                        if (add) {
                            listener.onConversationsAddedToGroup(groupId, conversations);
                        } else {
                            listener.onConversationsRemovedFromGroup(groupId, done);
                        }
                    }
                });
            }
            return results;
        });
    }
}
