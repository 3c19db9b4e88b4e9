package app.chatroom.task;

import com.netease.nimlib.v2.chatroom.j.ChatroomNotifier;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of two handlers on a listener set with a flag. Kind 0 picks ChatroomNotifier.dispatchSelfChatBanned; any other value
 * picks ChatroomNotifier.f.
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
      // Only 0 is matched, so every unexpected kind still runs ChatroomNotifier.f.
      switch (kind) {
         case 0:
            ChatroomNotifier.dispatchSelfChatBanned(listeners_, enabled_);
            break;
         default:
            ChatroomNotifier.dispatchChatBanned(listeners_, enabled_);
      }
   }
}
