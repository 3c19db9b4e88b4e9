package app.chatroom.task;

import com.netease.nimlib.v2.chatroom.j.a_2;
import com.netease.nimlib.v2.chatroom.j.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of five handlers on a listener set and a list. Kinds 0 to 3 are matched; any other
 * value, negatives included, goes to b_2.h.
 */
public final class ChatroomListTask implements Runnable {
   public final CopyOnWriteArraySet listeners;
   public final List items;
   public final int kind;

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
      switch (kind) {
         case 0:
            a_2.c(listeners_, items_);
            break;
         case 1:
            a_2.q(listeners_, items_);
            break;
         case 2:
            b_2.d(listeners_, items_);
            break;
         case 3:
            b_2.g(listeners_, items_);
            break;
         default:
            b_2.h(listeners_, items_);
      }
   }
}
