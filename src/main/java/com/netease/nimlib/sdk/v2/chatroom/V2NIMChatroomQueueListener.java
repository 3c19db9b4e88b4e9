/*
 * Callbacks for changes to an entered chatroom's queue, registered through
 * V2NIMChatroomQueueService.addQueueListener. Single-element events pass one
 * V2NIMChatroomQueueElement, batch and partial-clear events pass a list, and the drop event passes
 * nothing.
 */
package com.netease.nimlib.sdk.v2.chatroom;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;

import java.util.List;

/** Changes of a chatroom's queue. */
public interface V2NIMChatroomQueueListener {
    void onChatroomQueueOffered(V2NIMChatroomQueueElement element);

    void onChatroomQueuePolled(V2NIMChatroomQueueElement element);

    void onChatroomQueueDropped();

    void onChatroomQueuePartCleared(List<V2NIMChatroomQueueElement> elements);

    void onChatroomQueueBatchUpdated(List<V2NIMChatroomQueueElement> elements);

    void onChatroomQueueBatchOffered(List<V2NIMChatroomQueueElement> elements);
}
