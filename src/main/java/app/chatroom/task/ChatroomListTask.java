/*
 * Defers one list-based chatroom notification. The listener set and the list are captured at
 * construction, and run() hands both to the notifier method chosen by kind.
 */
package app.chatroom.task;

import com.netease.nimlib.v2.chatroom.j.ChatroomNotifier;
import com.netease.nimlib.v2.chatroom.j.ChatroomQueueNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of five handlers on a listener set and a list. Kinds 0 to 3 are matched; any other
 * value, negatives included, goes to ChatroomQueueNotifier.h.
 */
public final class ChatroomListTask implements Runnable {
   public final CopyOnWriteArraySet listeners;
   public final List items;
   public final int kind;

   /**
    * Parameters come in the order listeners, list, kind, unlike ChatroomCallbackTask, which takes
    * kind first.
    */
   public ChatroomListTask(CopyOnWriteArraySet listeners, List items, int kind) {
      this.kind = kind;
      this.listeners = listeners;
      this.items = items;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      List items_ = this.items;
      CopyOnWriteArraySet listeners_ = this.listeners;
      // Kinds 0 and 1 go to ChatroomNotifier, and all others go to ChatroomQueueNotifier. The list
      // reference is passed as captured, so any change made to it before run() is what the handler
      // sees.
      switch (kind) {
         case 0:
            ChatroomNotifier.dispatchMessages(listeners_, items_);
            break;
         case 1:
            ChatroomNotifier.dispatchTagsUpdated(listeners_, items_);
            break;
         case 2:
            ChatroomQueueNotifier.dispatchPartCleared(listeners_, items_);
            break;
         case 3:
            ChatroomQueueNotifier.dispatchBatchUpdated(listeners_, items_);
            break;
         default:
            ChatroomQueueNotifier.dispatchBatchOffered(listeners_, items_);
      }
   }
}
