/*
 * Defers a chatroom notification that needs only the listener set, choosing between two notifier
 * methods by kind when run() executes.
 */
package app.chatroom.task;

import com.netease.nimlib.v2.chatroom.j.ChatroomNotifier;
import com.netease.nimlib.v2.chatroom.j.ChatroomQueueNotifier;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs a handler on a listener set alone. Kind 0 calls ChatroomNotifier.dispatchEntered; every other value calls ChatroomQueueNotifier.b.
 */
public final class ChatroomListenerTask implements Runnable {
   public final CopyOnWriteArraySet listeners;
   public final int kind;

   public ChatroomListenerTask(CopyOnWriteArraySet listeners, int kind) {
      this.kind = kind;
      this.listeners = listeners;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      CopyOnWriteArraySet listeners_ = this.listeners;
      // Kind is compared only with 0, so values such as 1 or -1 both reach dispatchDropped.
      switch (kind) {
         case 0:
            ChatroomNotifier.dispatchEntered(listeners_);
            break;
         default:
            ChatroomQueueNotifier.dispatchDropped(listeners_);
      }
   }
}
