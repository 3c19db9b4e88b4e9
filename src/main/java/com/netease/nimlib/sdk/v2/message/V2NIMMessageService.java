/*
 * Declares the message operations. Every method except isPeerRead and the two listener methods is
 * asynchronous: it returns nothing and reports through a success callback typed with its result or
 * a failure callback. Messages made by V2NIMMessageCreator go to sendMessage; later calls name a
 * message either by the V2NIMMessage itself or by its V2NIMMessageRefer, and events nobody asked
 * for reach listeners added with addMessageListener.
 */
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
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

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages: send, reply, revoke, delete, list, search, read receipts, pins, quick comments,
 * collections and AI messages. Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMMessageService {
    /**
     * Sends into the conversation given by id; sendMessage and replyMessage are the only methods
     * that also take a progress callback, which fits attachments that V2NIMMessageCreator records
     * by local path for upload on send.
     */
    void sendMessage(V2NIMMessage message, String conversationId, V2NIMSendMessageParams params,
                     V2NIMSuccessCallback<V2NIMSendMessageResult> success,
                     V2NIMFailureCallback failure, V2NIMProgressCallback progress);

    /**
     * Takes the message being replied to instead of a conversation id; params and callbacks match
     * sendMessage.
     */
    void replyMessage(V2NIMMessage message, V2NIMMessage replyMessage, V2NIMSendMessageParams params,
                      V2NIMSuccessCallback<V2NIMSendMessageResult> success,
                      V2NIMFailureCallback failure, V2NIMProgressCallback progress);

    void revokeMessage(V2NIMMessage message, V2NIMMessageRevokeParams params,
                       V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * onlyDeleteLocal chooses whether the deletion stays on this device; serverExtension is passed
     * with the request.
     */
    void deleteMessage(V2NIMMessage message, String serverExtension, boolean onlyDeleteLocal,
                       V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * List form of deleteMessage: one serverExtension and one flag cover every message in the
     * list.
     */
    void deleteMessages(List<V2NIMMessage> messages, String serverExtension, boolean onlyDeleteLocal,
                        V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void clearHistoryMessage(V2NIMClearHistoryMessageOption option,
                             V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void getMessageList(V2NIMMessageListOption option,
                        V2NIMSuccessCallback<List<V2NIMMessage>> success, V2NIMFailureCallback failure);

    /**
     * Looks up by client id only, the 32-character hex string V2NIMMessageCreator makes by
     * removing the dashes from a random UUID.
     */
    void getMessageListByIds(List<String> messageClientIds,
                             V2NIMSuccessCallback<List<V2NIMMessage>> success, V2NIMFailureCallback failure);

    /**
     * Looks up by full references, which also carry server id, conversation and create time.
     */
    void getMessageListByRefers(List<V2NIMMessageRefer> messageRefers,
                                V2NIMSuccessCallback<List<V2NIMMessage>> success, V2NIMFailureCallback failure);

    void searchCloudMessages(V2NIMMessageSearchParams params,
                             V2NIMSuccessCallback<List<V2NIMMessage>> success, V2NIMFailureCallback failure);

    /**
     * The caller picks conversation, sender and create time for the stored copy, and success hands
     * back a message.
     */
    void insertMessageToLocal(V2NIMMessage message, String conversationId, String senderId, long createTime,
                              V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure);

    void updateMessageLocalExtension(V2NIMMessage message, String localExtension,
                                     V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure);

    void cancelMessageAttachmentUpload(V2NIMMessage message,
                                       V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * The one synchronous query here: it returns the answer directly with no callbacks.
     */
    boolean isPeerRead(V2NIMMessage message);

    /**
     * Takes one message for a P2P conversation, while sendTeamMessageReceipts takes a list.
     */
    void sendP2PMessageReceipt(V2NIMMessage message,
                               V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void getP2PMessageReceipt(String conversationId,
                              V2NIMSuccessCallback<V2NIMP2PMessageReadReceipt> success, V2NIMFailureCallback failure);

    void sendTeamMessageReceipts(List<V2NIMMessage> messages,
                                 V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void getTeamMessageReceipts(List<V2NIMMessage> messages,
                                V2NIMSuccessCallback<List<V2NIMTeamMessageReadReceipt>> success,
                                V2NIMFailureCallback failure);

    /**
     * memberAccountIds is a Set, so duplicates collapse; the result splits accounts into read and
     * unread lists beside the receipt.
     */
    void getTeamMessageReceiptDetail(V2NIMMessage message, Set<String> memberAccountIds,
                                     V2NIMSuccessCallback<V2NIMTeamMessageReadReceiptDetail> success,
                                     V2NIMFailureCallback failure);

    void pinMessage(V2NIMMessage message, String serverExtension,
                    V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void updatePinMessage(V2NIMMessage message, String serverExtension,
                          V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * Needs only a reference, unlike pinMessage and updatePinMessage, which take the whole
     * message.
     */
    void unpinMessage(V2NIMMessageRefer messageRefer, String serverExtension,
                      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void getPinnedMessageList(String conversationId,
                              V2NIMSuccessCallback<List<V2NIMMessagePin>> success, V2NIMFailureCallback failure);

    /**
     * index is the long later given to removeQuickComment with the message's reference; pushConfig
     * is the only push setting taken by this interface.
     */
    void addQuickComment(V2NIMMessage message, long index, String serverExtension,
                         V2NIMMessageQuickCommentPushConfig pushConfig,
                         V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void removeQuickComment(V2NIMMessageRefer messageRefer, long index, String serverExtension,
                            V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /**
     * Success yields a map from string keys to each list of comments.
     */
    void getQuickCommentList(List<V2NIMMessage> messages,
                             V2NIMSuccessCallback<Map<String, List<V2NIMMessageQuickComment>>> success,
                             V2NIMFailureCallback failure);

    void addCollection(V2NIMAddCollectionParams params,
                       V2NIMSuccessCallback<V2NIMCollection> success, V2NIMFailureCallback failure);

    /**
     * Success yields an Integer rather than the removed collections.
     */
    void removeCollections(List<V2NIMCollection> collections,
                           V2NIMSuccessCallback<Integer> success, V2NIMFailureCallback failure);

    void updateCollectionExtension(V2NIMCollection collection, String serverExtension,
                                   V2NIMSuccessCallback<V2NIMCollection> success, V2NIMFailureCallback failure);

    void getCollectionListByOption(V2NIMCollectionOption option,
                                   V2NIMSuccessCallback<List<V2NIMCollection>> success, V2NIMFailureCallback failure);

    void regenAIMessage(V2NIMMessage message, V2NIMMessageAIRegenParams params,
                        V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void stopAIStreamMessage(V2NIMMessage message, V2NIMMessageAIStreamStopParams params,
                             V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    void voiceToText(V2NIMVoiceToTextParams params,
                     V2NIMSuccessCallback<String> success, V2NIMFailureCallback failure);

    /**
     * Listeners added here receive the V2NIMMessageListener callbacks until passed to
     * removeMessageListener.
     */
    void addMessageListener(V2NIMMessageListener listener);

    void removeMessageListener(V2NIMMessageListener listener);
}
