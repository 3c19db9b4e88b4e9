package app.chatroom.task;

import com.netease.nimlib.v2.chatroom.j.a_2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of two handlers on a listener set with a flag. Kind 0 picks a_2.n; any other value
 * picks a_2.f.
 */
public final class ChatroomSetTask implements Runnable {
   public final CopyOnWriteArraySet listeners;
   public final boolean enabled;
   public final int kind;

   public ChatroomSetTask(CopyOnWriteArraySet listeners, boolean enabled, int kind) {
      this.kind = kind;
      this.listeners = listeners;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      boolean enabled_ = this.enabled;
      CopyOnWriteArraySet listeners_ = this.listeners;
      // Only 0 is matched, so every unexpected kind still runs a_2.f.
      switch (kind) {
         case 0:
            a_2.n(listeners_, enabled_);
            break;
         default:
            a_2.f(listeners_, enabled_);
      }
   }
}
