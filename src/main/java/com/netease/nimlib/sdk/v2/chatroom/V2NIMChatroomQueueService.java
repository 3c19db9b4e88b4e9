package com.netease.nimlib.sdk.v2.chatroom;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;

/**
 * The entered chatroom's queue: keyed elements offered and polled, with their events.
 */
public interface V2NIMChatroomQueueService {
    /** Puts an element at a key; one already there is replaced. */
    void queueOffer(String key, String value, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure);

    /** Takes the element at a key, or the oldest one when the key is null. */
    void queuePoll(String key, V2NIMSuccessCallback<V2NIMChatroomQueueElement> success, V2NIMFailureCallback failure);

    void addQueueListener(V2NIMChatroomQueueListener listener);

    void removeQueueListener(V2NIMChatroomQueueListener listener);
}
