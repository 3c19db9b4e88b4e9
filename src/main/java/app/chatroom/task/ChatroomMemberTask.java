/*
 * Defers a member notification. The listener set and one V2NIMChatroomMember are stored at
 * construction and passed unchanged to one of two ChatroomNotifier methods when run() executes.
 */
package app.chatroom.task;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.v2.chatroom.j.ChatroomNotifier;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs a handler on a listener set and one chatroom member. Kind 0 calls ChatroomNotifier.dispatchMemberEnter; every other value
 * falls through to ChatroomNotifier.o.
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
      // The member is forwarded exactly as stored, so a null member reaches the handler rather
      // than being rejected here.
      switch (kind) {
         case 0:
            ChatroomNotifier.dispatchMemberEnter(listeners_, member_);
            break;
         default:
            ChatroomNotifier.dispatchMemberInfoUpdated(listeners_, member_);
      }
   }
}
