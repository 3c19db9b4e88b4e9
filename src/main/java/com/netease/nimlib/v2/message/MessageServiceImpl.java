/*
 * Serves the message API for the logged-in account by sending each request through
 * ServerLink.call, which adds the account and posts answers and errors to callbacks on the main
 * thread. Argument checks run first and fail through ServerLink.fail without making a request.
 * Four collections hold device-only state: the listeners, which the server-event handlers and
 * sendMessage notify; messages inserted locally, which list and id lookups merge into the server's
 * results; and local extensions and local-only deletions keyed by client id, which withLocalState
 * applies to every result read back. Read receipt calls go to MessageReceiptImpl rather than
 * through ServerLink.call.
 */
package com.netease.nimlib.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickComment;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageQuickCommentPushConfig;
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIRegenParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIStreamStopParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageRevokeParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMVoiceToTextParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.link.ServerLink;
import com.netease.nimlib.v2.notification.MessageReferImpl;
import com.netease.nimlib.v2.storage.StorageServiceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.IMServer;

/**
 * Messages of the logged-in account: requests go to the server, its events reach the
 * listeners. Messages inserted locally, local extensions and local-only deletions stay on this
 * device; P2P read receipts are kept to answer {@link #isPeerRead} at once.
 */
public class MessageServiceImpl implements V2NIMMessageService {
    /**
     * These are the error codes of the checks below: INVALID for missing or bad input, and
     * ILLEGAL_STATE for a request the message or service cannot carry out as things stand.
     */
    private static final int INVALID = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode();
    private static final int ILLEGAL_STATE = V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode();

    /**
     * These listeners are told of server events and of each sent message; being a copy-on-write
     * list, it lets one listener be added or removed while others are being called.
     */
    private final List<V2NIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * This holds messages from insertMessageToLocal, which never reach the server; they are merged
     * into getMessageList and getMessageListByIds results until deleteMessages (matching by
     * equals) or clearHistoryMessage removes them.
     */
    private final List<V2NIMMessage> localMessages = new CopyOnWriteArrayList<>();
    /**
     * This maps a message client id to its local extension, which withLocalState sets on each
     * message read back with that id; a null extension is kept as an empty string.
     */
    private final Map<String, String> localExtensions = new ConcurrentHashMap<>();
    /**
     * These are the client ids of server messages deleted with onlyDeleteLocal; the server still
     * holds them, but withLocalState drops them from later results.
     */
    private final Set<String> locallyDeleted = ConcurrentHashMap.newKeySet();

    /**
     * Registers one handler per server event type on the shared ServerLink, which runs them on the
     * main thread; each casts the event data to what that event carries and passes it to every
     * listener present at that moment.
     */
    @SuppressWarnings("unchecked")
    public MessageServiceImpl() {
        ServerLink link = ServerLink.get();
        link.on(IMServer.EVENT_MESSAGE, data -> {
            for (V2NIMMessageListener listener : listeners) {
                listener.onReceiveMessages((List<V2NIMMessage>) data);
            }
        });
        link.on(IMServer.EVENT_REVOKE, data -> {
            for (V2NIMMessageListener listener : listeners) {
                listener.onMessageRevokeNotifications((List<V2NIMMessage>) data);
            }
        });
        link.on(IMServer.EVENT_P2P_RECEIPT, data -> {
            for (V2NIMP2PMessageReadReceipt receipt : (List<V2NIMP2PMessageReadReceipt>) data) {
                // The peer's read time goes into ReceiptTimeCache before any listener is told, so
                // a listener reacting to the receipt runs after the cache holds the new time.
                com.netease.nimlib.session.ReceiptTimeCache.getInstance().onReceiptReceived(
                        V2NIMConversationIdUtil.conversationTargetId(receipt.getConversationId()), receipt.getTimestamp());
            }
            for (V2NIMMessageListener listener : listeners) {
                listener.onReceiveP2PMessageReadReceipts((List<V2NIMP2PMessageReadReceipt>) data);
            }
        });
        link.on(IMServer.EVENT_TEAM_RECEIPT, data -> {
            for (V2NIMMessageListener listener : listeners) {
                listener.onReceiveTeamMessageReadReceipts((List<V2NIMTeamMessageReadReceipt>) data);
            }
        });
        // Pin and unpin use the same listener callback; the boolean is true for a pin and false
        // for an unpin.
        link.on(IMServer.EVENT_PIN, data -> {
            for (V2NIMMessageListener listener : listeners) {
                listener.onMessagePinNotification((V2NIMMessagePin) data, true);
            }
        });
        link.on(IMServer.EVENT_UNPIN, data -> {
            for (V2NIMMessageListener listener : listeners) {
                listener.onMessagePinNotification((V2NIMMessagePin) data, false);
            }
        });
    }

    @Override
    public void sendMessage(V2NIMMessage message, String conversationId, V2NIMSendMessageParams params,
                            V2NIMSuccessCallback<V2NIMSendMessageResult> success,
                            V2NIMFailureCallback failure, V2NIMProgressCallback progress) {
        if (message == null || !V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            ServerLink.fail(failure, INVALID, "message and a valid conversationId required");
            return;
        }
        // A server id is set only by a successful send below, so this refuses to send the same
        // message object twice.
        if (message.getMessageServerId() != null) {
            ServerLink.fail(failure, ILLEGAL_STATE, "message already sent");
            return;
        }
        // Only the configs that params holds replace the message's own; a null config in params
        // leaves the message's value as it was.
        if (params != null) {
            if (params.getMessageConfig() != null) message.setMessageConfig(params.getMessageConfig());
            if (params.getPushConfig() != null) message.setPushConfig(params.getPushConfig());
            if (params.getAntispamConfig() != null) message.setAntispamConfig(params.getAntispamConfig());
            if (params.getRouteConfig() != null) message.setRouteConfig(params.getRouteConfig());
            if (params.getRobotConfig() != null) message.setRobotConfig(params.getRobotConfig());
        }
        ServerLink.call(success, failure, (server, me) -> {
            // A file attachment with a local path and no URL is uploaded first, inside the same
            // request, and the URL it gets is stored on the attachment; if the upload throws, the
            // send is not made.
            if (message.getAttachment() instanceof V2NIMMessageFileAttachment) {
                V2NIMMessageFileAttachment file = (V2NIMMessageFileAttachment) message.getAttachment();
                if (file.getUrl() == null && file.getPath() != null) {
                    file.setUrl(StorageServiceImpl.upload(server, me, new File(file.getPath())));
                    // Progress is reported once, as 100, after the upload; attachments that
                    // already have a URL get no progress call.
                    if (progress != null) {
                        ServerLink.post(() -> progress.onProgress(100));
                    }
                }
            }
            V2NIMMessage sent = server.sendMessage(me, message, conversationId);
            // The server's values are copied onto the caller's own message object, so it now
            // carries the server id, time and routing, and a later sendMessage on it fails as
            // already sent.
            message.setMessageServerId(sent.getMessageServerId());
            message.setCreateTime(sent.getCreateTime());
            message.setSenderId(sent.getSenderId());
            message.setReceiverId(sent.getReceiverId());
            message.setConversationId(sent.getConversationId());
            message.setConversationType(sent.getConversationType());
            message.setSelf(true);
            // Listeners are posted from inside the request, and ServerLink.call posts success only
            // after this returns, so on the main thread onSendMessage runs before the success
            // callback.
            ServerLink.post(() -> {
                for (V2NIMMessageListener listener : listeners) {
                    listener.onSendMessage(sent);
                }
            });
            return new V2NIMSendMessageResult(sent, null, null);
        });
    }

    /** Sends a message as a reply: it refers to the replied message and to its thread's root. */
    @Override
    public void replyMessage(V2NIMMessage message, V2NIMMessage replyMessage, V2NIMSendMessageParams params,
                             V2NIMSuccessCallback<V2NIMSendMessageResult> success,
                             V2NIMFailureCallback failure, V2NIMProgressCallback progress) {
        // The replied message needs a server id because refer parses it as a long; a non-numeric
        // id would throw NumberFormatException here, outside any callback.
        if (message == null || replyMessage == null || replyMessage.getMessageServerId() == null) {
            ServerLink.fail(failure, INVALID, "a message and a sent message to reply to required");
            return;
        }
        message.setThreadReply(refer(replyMessage));
        // The thread root is the replied message's own root if it has one, otherwise the replied
        // message itself. For example, B replying to A gets root A, and C replying to B gets reply
        // B and root A.
        message.setThreadRoot(replyMessage.getThreadRoot() != null ? replyMessage.getThreadRoot() : refer(replyMessage));
        // The reply is sent into the replied message's conversation, and sendMessage still runs
        // all its checks, including the already-sent one.
        sendMessage(message, replyMessage.getConversationId(), params, success, failure, progress);
    }

    @Override
    public void revokeMessage(V2NIMMessage message, V2NIMMessageRevokeParams params,
                              V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (sent(message, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.revoke(me, message);
                return null;
            });
        }
    }

    /**
     * Wraps the one message in a list; a null message becomes a null list, so deleteMessages fails
     * with INVALID rather than receiving a list that holds null.
     */
    @Override
    public void deleteMessage(V2NIMMessage message, String serverExtension, boolean onlyDeleteLocal,
                              V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        List<V2NIMMessage> messages = new ArrayList<>();
        messages.add(message);
        deleteMessages(message == null ? null : messages, serverExtension, onlyDeleteLocal, success, failure);
    }

    @Override
    public void deleteMessages(List<V2NIMMessage> messages, String serverExtension, boolean onlyDeleteLocal,
                               V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (messages == null || messages.isEmpty()) {
            ServerLink.fail(failure, INVALID, "messages is empty");
            return;
        }
        // Locally inserted messages are removed at once, before the login and server checks in
        // ServerLink.call, and need no request; only the rest are deleted on the server or marked
        // as locally deleted.
        List<V2NIMMessage> remote = new ArrayList<>();
        for (V2NIMMessage message : messages) {
            if (!localMessages.remove(message)) {
                remote.add(message);
            }
        }
        ServerLink.call(success, failure, (server, me) -> {
            // With onlyDeleteLocal, the server keeps the messages and their client ids are only
            // hidden from later reads. Otherwise the server is asked only if a non-local message
            // remains. In both cases, success still needs a login and a server.
            if (onlyDeleteLocal) {
                for (V2NIMMessage message : remote) {
                    locallyDeleted.add(message.getMessageClientId());
                }
            } else if (!remote.isEmpty()) {
                server.delete(me, remote);
            }
            return null;
        });
    }

    @Override
    public void clearHistoryMessage(V2NIMClearHistoryMessageOption option, V2NIMSuccessCallback<Void> success,
                                    V2NIMFailureCallback failure) {
        if (option == null || !V2NIMConversationIdUtil.isConversationIdValid(option.getConversationId())) {
            ServerLink.fail(failure, INVALID, "a valid conversationId required");
            return;
        }
        // The conversation's locally inserted messages are removed at once, even if the server
        // request below then fails.
        localMessages.removeIf(m -> option.getConversationId().equals(m.getConversationId()));
        ServerLink.call(success, failure, (server, me) -> {
            server.clearHistory(me, option.getConversationId());
            return null;
        });
    }

    /** The server's messages of a conversation, with those inserted locally in their place. */
    @Override
    public void getMessageList(V2NIMMessageListOption option, V2NIMSuccessCallback<List<V2NIMMessage>> success,
                               V2NIMFailureCallback failure) {
        if (option == null || !V2NIMConversationIdUtil.isConversationIdValid(option.getConversationId())) {
            ServerLink.fail(failure, INVALID, "a valid conversationId required");
            return;
        }
        // Locally inserted messages of the conversation are merged into the server's list using
        // the same time window, where a begin or end time of zero or less means no bound; the
        // server's list is added to in place.
        ServerLink.call(success, failure, (server, me) -> {
            List<V2NIMMessage> list = server.getMessageList(me, option);
            for (V2NIMMessage local : localMessages) {
                if (local.getConversationId().equals(option.getConversationId())
                        && (option.getBeginTime() <= 0 || local.getCreateTime() >= option.getBeginTime())
                        && (option.getEndTime() <= 0 || local.getCreateTime() <= option.getEndTime())) {
                    list.add(local);
                }
            }
            // isReverse sorts oldest first and otherwise newest first; for example, create times
            // 5, 9, 7 give 5, 7, 9 when reversed and 9, 7, 5 when not.
            list.sort((a, b) -> option.isReverse() ? Long.compare(a.getCreateTime(), b.getCreateTime())
                    : Long.compare(b.getCreateTime(), a.getCreateTime()));
            // The limit is applied after merging, so local messages can push out server ones: with
            // limit 2, server times 9 and 7 and a local 8, the result is 9 and 8. Local deletions
            // are removed after the cut, so fewer than limit may come back. A limit of zero or
            // less keeps everything.
            return withLocalState(option.getLimit() > 0 && list.size() > option.getLimit()
                    ? new ArrayList<>(list.subList(0, option.getLimit())) : list);
        });
    }

    @Override
    public void getMessageListByIds(List<String> messageClientIds, V2NIMSuccessCallback<List<V2NIMMessage>> success,
                                    V2NIMFailureCallback failure) {
        if (messageClientIds == null || messageClientIds.isEmpty()) {
            ServerLink.fail(failure, INVALID, "messageClientIds is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            // Local messages whose client id was asked for are appended after the server's,
            // unsorted.
            List<V2NIMMessage> list = server.getMessagesByIds(me, messageClientIds);
            for (V2NIMMessage local : localMessages) {
                if (messageClientIds.contains(local.getMessageClientId())) {
                    list.add(local);
                }
            }
            return withLocalState(list);
        });
    }

    @Override
    public void getMessageListByRefers(List<V2NIMMessageRefer> messageRefers,
                                       V2NIMSuccessCallback<List<V2NIMMessage>> success, V2NIMFailureCallback failure) {
        // Only each refer's client id is used; a null refers list gives an empty id list, which
        // getMessageListByIds fails with INVALID.
        List<String> ids = new ArrayList<>();
        if (messageRefers != null) {
            for (V2NIMMessageRefer refer : messageRefers) {
                ids.add(refer.getMessageClientId());
            }
        }
        getMessageListByIds(ids, success, failure);
    }

    @Override
    public void searchCloudMessages(V2NIMMessageSearchParams params, V2NIMSuccessCallback<List<V2NIMMessage>> success,
                                    V2NIMFailureCallback failure) {
        if (params == null || TextUtils.isEmpty(params.getKeyword())) {
            ServerLink.fail(failure, INVALID, "keyword is empty");
            return;
        }
        // Search goes only to the server, so locally inserted messages are never found, but local
        // deletions and extensions are still applied.
        ServerLink.call(success, failure, (server, me) -> withLocalState(server.search(me, params)));
    }

    /** Keeps a message on this device only, in a conversation, as sent by an account at a time. */
    @Override
    public void insertMessageToLocal(V2NIMMessage message, String conversationId, String senderId, long createTime,
                                     V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure) {
        if (message == null || !V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            ServerLink.fail(failure, INVALID, "message and a valid conversationId required");
            return;
        }
        // An empty sender id means the logged-in account, and isSelf is true only when the sender
        // equals that account; a create time of zero or less becomes the current time.
        String sender = TextUtils.isEmpty(senderId) ? CurrentAccount.getAccount() : senderId;
        message.setConversationId(conversationId);
        message.setConversationType(V2NIMConversationIdUtil.conversationType(conversationId));
        message.setSenderId(sender);
        message.setReceiverId(V2NIMConversationIdUtil.conversationTargetId(conversationId));
        message.setSelf(TextUtils.equals(sender, CurrentAccount.getAccount()));
        message.setCreateTime(createTime > 0 ? createTime : System.currentTimeMillis());
        // The message is stored before ServerLink.call, so it stays even if the call fails for
        // lack of a login or server; on success the same message is passed back.
        localMessages.add(message);
        ServerLink.call(success, failure, (server, me) -> message);
    }

    @Override
    public void updateMessageLocalExtension(V2NIMMessage message, String localExtension,
                                            V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure) {
        if (message == null || message.getMessageClientId() == null) {
            ServerLink.fail(failure, INVALID, "message is null");
            return;
        }
        // The extension is stored by client id so that withLocalState can restore it on messages
        // reloaded from the server; the given message is updated at once, and the callback still
        // needs a login and a server.
        localExtensions.put(message.getMessageClientId(), localExtension == null ? "" : localExtension);
        message.setLocalExtension(localExtension);
        ServerLink.call(success, failure, (server, me) -> message);
    }

    /** Attachments are uploaded within the send request, so none is ever in progress here. */
    @Override
    public void cancelMessageAttachmentUpload(V2NIMMessage message, V2NIMSuccessCallback<Void> success,
                                              V2NIMFailureCallback failure) {
        ServerLink.fail(failure, ILLEGAL_STATE, "no attachment upload in progress");
    }

    /** Read receipts are the SDK's receipt logic (v2.l.MessageReceiptImpl), over the biz dispatcher. */
    @Override
    public boolean isPeerRead(V2NIMMessage message) {
        return com.netease.nimlib.v2.l.MessageReceiptImpl.isPeerRead(null, message);
    }

    @Override
    public void sendP2PMessageReceipt(V2NIMMessage message, V2NIMSuccessCallback<Void> success,
                                      V2NIMFailureCallback failure) {
        // Receipt requests skip ServerLink.call and its checks here: success and failure are
        // wrapped in one V2Callback and handed on to MessageReceiptImpl.
        com.netease.nimlib.v2.l.MessageReceiptImpl.sendP2PMessageReceipt(new com.netease.nimlib.i.V2Callback(success, failure), message);
    }

    @Override
    public void getP2PMessageReceipt(String conversationId, V2NIMSuccessCallback<V2NIMP2PMessageReadReceipt> success,
                                     V2NIMFailureCallback failure) {
        com.netease.nimlib.v2.l.MessageReceiptImpl.getP2PMessageReceipt(new com.netease.nimlib.i.V2Callback(success, failure), conversationId);
    }

    @Override
    public void sendTeamMessageReceipts(List<V2NIMMessage> messages, V2NIMSuccessCallback<Void> success,
                                        V2NIMFailureCallback failure) {
        com.netease.nimlib.v2.l.MessageReceiptImpl.sendTeamMessageReceipts(new com.netease.nimlib.i.V2Callback(success, failure), messages);
    }

    @Override
    public void getTeamMessageReceipts(List<V2NIMMessage> messages,
                                       V2NIMSuccessCallback<List<V2NIMTeamMessageReadReceipt>> success,
                                       V2NIMFailureCallback failure) {
        com.netease.nimlib.v2.l.MessageReceiptImpl.getTeamMessageReceipts(new com.netease.nimlib.i.V2Callback(success, failure), messages);
    }

    @Override
    public void getTeamMessageReceiptDetail(V2NIMMessage message, Set<String> memberAccountIds,
                                            V2NIMSuccessCallback<V2NIMTeamMessageReadReceiptDetail> success,
                                            V2NIMFailureCallback failure) {
        com.netease.nimlib.v2.l.MessageReceiptImpl.getTeamMessageReceiptDetail(new com.netease.nimlib.i.V2Callback(success, failure), message, memberAccountIds);
    }

    @Override
    public void pinMessage(V2NIMMessage message, String serverExtension, V2NIMSuccessCallback<Void> success,
                           V2NIMFailureCallback failure) {
        // pinMessage and updatePinMessage share pin; the flag is false for a new pin and true for
        // an update.
        pin(message, serverExtension, false, success, failure);
    }

    @Override
    public void updatePinMessage(V2NIMMessage message, String serverExtension, V2NIMSuccessCallback<Void> success,
                                 V2NIMFailureCallback failure) {
        pin(message, serverExtension, true, success, failure);
    }

    @Override
    public void unpinMessage(V2NIMMessageRefer messageRefer, String serverExtension, V2NIMSuccessCallback<Void> success,
                             V2NIMFailureCallback failure) {
        if (sent(messageRefer, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.unpin(me, messageRefer);
                return null;
            });
        }
    }

    @Override
    public void getPinnedMessageList(String conversationId, V2NIMSuccessCallback<List<V2NIMMessagePin>> success,
                                     V2NIMFailureCallback failure) {
        if (!V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            ServerLink.fail(failure, INVALID, "invalid conversationId: " + conversationId);
            return;
        }
        ServerLink.call(success, failure, (server, me) -> server.getPins(me, conversationId));
    }

    @Override
    public void addQuickComment(V2NIMMessage message, long index, String serverExtension,
                                V2NIMMessageQuickCommentPushConfig pushConfig, V2NIMSuccessCallback<Void> success,
                                V2NIMFailureCallback failure) {
        // Adding and removing share quickComment and are told apart by the boolean; the index and
        // server extension go to the server unchanged.
        quickComment(message, index, serverExtension, true, success, failure);
    }

    @Override
    public void removeQuickComment(V2NIMMessageRefer messageRefer, long index, String serverExtension,
                                   V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        quickComment(messageRefer, index, serverExtension, false, success, failure);
    }

    @Override
    public void getQuickCommentList(List<V2NIMMessage> messages,
                                    V2NIMSuccessCallback<Map<String, List<V2NIMMessageQuickComment>>> success,
                                    V2NIMFailureCallback failure) {
        if (messages == null || messages.isEmpty()) {
            ServerLink.fail(failure, INVALID, "messages is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> server.getQuickComments(me, messages));
    }

    @Override
    public void addCollection(V2NIMAddCollectionParams params, V2NIMSuccessCallback<V2NIMCollection> success,
                              V2NIMFailureCallback failure) {
        if (params == null) {
            ServerLink.fail(failure, INVALID, "params is null");
            return;
        }
        // Only a null params object is rejected here; its fields go to the server unchecked.
        ServerLink.call(success, failure, (server, me) -> server.addCollection(me, params));
    }

    @Override
    public void removeCollections(List<V2NIMCollection> collections, V2NIMSuccessCallback<Integer> success,
                                  V2NIMFailureCallback failure) {
        if (collections == null || collections.isEmpty()) {
            ServerLink.fail(failure, INVALID, "collections is empty");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> server.removeCollections(me, collections));
    }

    @Override
    public void updateCollectionExtension(V2NIMCollection collection, String serverExtension,
                                          V2NIMSuccessCallback<V2NIMCollection> success, V2NIMFailureCallback failure) {
        if (collection == null) {
            ServerLink.fail(failure, INVALID, "collection is null");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> server.updateCollection(me, collection, serverExtension));
    }

    @Override
    public void getCollectionListByOption(V2NIMCollectionOption option, V2NIMSuccessCallback<List<V2NIMCollection>> success,
                                          V2NIMFailureCallback failure) {
        // A null option is replaced by a default V2NIMCollectionOption, so this request has no
        // argument check that can fail.
        ServerLink.call(success, failure, (server, me) -> server.getCollections(me,
                option == null ? new V2NIMCollectionOption() : option));
    }

    /** Only an AI answer can be regenerated, and the stand-in server streams no AI answers. */
    @Override
    public void regenAIMessage(V2NIMMessage message, V2NIMMessageAIRegenParams params, V2NIMSuccessCallback<Void> success,
                               V2NIMFailureCallback failure) {
        // This always fails, with the code chosen by aiStreamFailure, and success is never called;
        // stopAIStreamMessage behaves the same.
        aiStreamFailure(message, failure);
    }

    @Override
    public void stopAIStreamMessage(V2NIMMessage message, V2NIMMessageAIStreamStopParams params,
                                    V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        aiStreamFailure(message, failure);
    }

    /** No speech recognition runs here: the request fails. */
    @Override
    public void voiceToText(V2NIMVoiceToTextParams params, V2NIMSuccessCallback<String> success,
                            V2NIMFailureCallback failure) {
        ServerLink.fail(failure, ILLEGAL_STATE, "voice to text is not available");
    }

    @Override
    public void addMessageListener(V2NIMMessageListener listener) {
        // A listener added twice is called twice for each event, and removeMessageListener removes
        // only one occurrence.
        listeners.add(listener);
    }

    @Override
    public void removeMessageListener(V2NIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Passes the update flag on to the server, which tells a new pin from a changed one; unsent
     * messages fail before any request.
     */
    private void pin(V2NIMMessage message, String serverExtension, boolean update, V2NIMSuccessCallback<Void> success,
                     V2NIMFailureCallback failure) {
        if (sent(message, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.pin(me, message, serverExtension, update);
                return null;
            });
        }
    }

    /**
     * Both directions take a refer; addQuickComment passes its V2NIMMessage as one.
     */
    private void quickComment(V2NIMMessageRefer refer, long index, String serverExtension, boolean add,
                              V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (sent(refer, failure)) {
            ServerLink.call(success, failure, (server, me) -> {
                server.quickComment(me, refer, index, serverExtension, add);
                return null;
            });
        }
    }

    /**
     * This never succeeds: a null message or one with no AI config gets INVALID, and any other
     * gets ILLEGAL_STATE.
     */
    private static void aiStreamFailure(V2NIMMessage message, V2NIMFailureCallback failure) {
        if (message == null || message.getAIConfig() == null) {
            ServerLink.fail(failure, INVALID, "not an AI message");
        } else {
            ServerLink.fail(failure, ILLEGAL_STATE, "no AI answer is streaming");
        }
    }

    /** Whether the message was sent (it has a server id); fails the call when not. */
    private static boolean sent(V2NIMMessageRefer message, V2NIMFailureCallback failure) {
        // A null refer also fails here, so callers need no null check of their own.
        if (message != null && message.getMessageServerId() != null) {
            return true;
        }
        ServerLink.fail(failure, INVALID, "message not sent");
        return false;
    }

    /** Whether all messages are sent team messages of one conversation; fails the call when not. */
    private static boolean teamMessages(List<V2NIMMessage> messages, V2NIMFailureCallback failure) {
        if (messages == null || messages.isEmpty()) {
            ServerLink.fail(failure, INVALID, "messages is empty");
            return false;
        }
        String conversationId = messages.get(0).getConversationId();
        for (V2NIMMessage m : messages) {
            if (m == null || m.getMessageServerId() == null
                    || m.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P
                    || !TextUtils.equals(conversationId, m.getConversationId())) {
                ServerLink.fail(failure, INVALID, "sent team messages of one conversation required");
                return false;
            }
        }
        return true;
    }

    /** The SDK's own reference to a sent message. */
    private static MessageReferImpl refer(V2NIMMessage m) {
        // The server id must be a decimal string that Long.parseLong can read; the target id is
        // taken from the conversation id by conversationTargetId.
        return new MessageReferImpl(m.getSenderId(), m.getReceiverId(), m.getMessageClientId(), Long.parseLong(m.getMessageServerId()),
                m.getConversationType(), V2NIMConversationIdUtil.conversationTargetId(m.getConversationId()), m.getCreateTime());
    }

    /** The messages as this device keeps them: local-only deletions left out, local extensions set. */
    private List<V2NIMMessage> withLocalState(List<V2NIMMessage> list) {
        // Works on the given list and its messages in place: hidden client ids are removed first,
        // then each remaining message with a stored extension gets it, an empty string included,
        // and the same list is returned.
        list.removeIf(m -> locallyDeleted.contains(m.getMessageClientId()));
        for (V2NIMMessage m : list) {
            String extension = localExtensions.get(m.getMessageClientId());
            if (extension != null) {
                m.setLocalExtension(extension);
            }
        }
        return list;
    }
}
