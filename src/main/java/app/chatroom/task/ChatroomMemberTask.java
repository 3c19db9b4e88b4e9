package app.chatroom.task;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.v2.chatroom.j.a_2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs a handler on a listener set and one chatroom member. Kind 0 calls a_2.g; every other value
 * falls through to a_2.o.
 */
public final class ChatroomMemberTask implements Runnable {
   public final V2NIMChatroomMember member;
   public final CopyOnWriteArraySet listeners;
   public final int kind;

   public ChatroomMemberTask(CopyOnWriteArraySet listeners, V2NIMChatroomMember member, int kind) {
      this.kind = kind;
      this.listeners = listeners;
      this.member = member;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      V2NIMChatroomMember member_ = this.member;
      CopyOnWriteArraySet listeners_ = this.listeners;
      switch (kind) {
         case 0:
            a_2.g(listeners_, member_);
            break;
         default:
            a_2.o(listeners_, member_);
      }
   }
}
