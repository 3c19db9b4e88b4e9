package app.chatroom.task;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;
import com.netease.nimlib.v2.chatroom.j.ChatroomQueueNotifier;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs a handler on a listener set and one queue element. Kind 0 calls ChatroomQueueNotifier.dispatchOffered; any other value
 * calls ChatroomQueueNotifier.e. The element reference is fixed once built.
 */
public final class ChatroomQueueTask implements Runnable {
   public final V2NIMChatroomQueueElement queueElement;
   public final CopyOnWriteArraySet listeners;
   public final int kind;

   public ChatroomQueueTask(CopyOnWriteArraySet listeners, V2NIMChatroomQueueElement queueElement, int kind) {
      this.kind = kind;
      this.listeners = listeners;
      this.queueElement = queueElement;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      V2NIMChatroomQueueElement queueElement_ = this.queueElement;
      CopyOnWriteArraySet listeners_ = this.listeners;
      switch (kind) {
         case 0:
            ChatroomQueueNotifier.dispatchOffered(listeners_, queueElement_);
            break;
         default:
            ChatroomQueueNotifier.dispatchPolled(listeners_, queueElement_);
      }
   }
}
