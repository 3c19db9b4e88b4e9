package app.chatroom.task;

import com.netease.nimlib.v2.chatroom.j.a_2;
import com.netease.nimlib.v2.chatroom.j.b_2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs a handler on a listener set alone. Kind 0 calls a_2.i; every other value calls b_2.b.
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
      switch (kind) {
         case 0:
            a_2.i(listeners_);
            break;
         default:
            b_2.b(listeners_);
      }
   }
}
