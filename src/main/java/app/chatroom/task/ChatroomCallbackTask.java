/*
 * Packs a kind code, a target and a payload so that one Runnable type can carry seventeen
 * different two-argument calls. When run() executes, it casts the two stored Objects to the types
 * that kind expects and makes exactly one call. Kinds 0 to 15 are matched one by one, and the
 * default branch takes the rest. All three fields are final, so the caller must pair each kind
 * with objects of matching types when it builds the task.
 */
package app.chatroom.task;

import com.netease.lava.webrtc.VideoFrame;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.v2.chatroom.j.ChatroomNotifier;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.nimlib.v2.n.P2PMuteModes;
import com.netease.yunxin.kit.call.group.GroupCallHangupEvent;
import com.netease.yunxin.kit.call.group.NEGroupCallInfo;
import com.netease.yunxin.kit.call.group.NEGroupCallbackMgr;
import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.update.UpdateChecker;
import com.netease.yunxin.kit.common.ui.update.UpdateInfo;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationViewModel;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamManagerListActivity;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamMemberListActivity;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamMemberSelectActivity;
import com.netease.yunxin.lite.util.catcher.extra.YXExceptionHandler;
import com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;
import com.netease.yunxin.lite.video.render.LiteSurfaceView;
import com.netease.yunxin.lite.video.watermark.LiteCanvasWatermarkConfig;
import com.netease.yunxin.nertc.ui.p2p.FloatingView;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

// Runs one of several two-argument callbacks, chosen by kind.
public final class ChatroomCallbackTask implements Runnable {
   /**
    * Receiver or first argument of the chosen call. Its type depends on kind and ranges from a
    * listener set to a String key.
    */
   public final Object target;
   public final int kind;
   public final Object payload;

   /**
    * Kind comes first here, then target and payload. Nothing is checked at this point, so a target
    * or payload of the wrong type for its kind fails only later, with a ClassCastException inside
    * run().
    */
   public ChatroomCallbackTask(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object payload_ = this.payload;
      Object target_ = this.target;
      // Casting null never fails, so a null target or payload passes through to the called method
      // unchanged.
      switch (kind) {
         case 0:
            ChatroomNotifier.dispatchKicked((CopyOnWriteArraySet)target_, (V2NIMChatroomKickedInfo) payload_);
            break;
         case 1:
            ChatroomNotifier.dispatchInfoUpdated((CopyOnWriteArraySet)target_, (V2NIMChatroomInfo) payload_);
            break;
         case 2:
            V2ConversationDBHelper.a((V2ConversationDBHelper)target_, (Map) payload_);
            break;
         case 3:
            // Here and in kind 13, the target is a String rather than an owner object.
            P2PMuteModes.put((String)target_, (V2NIMP2PMessageMuteMode) payload_);
            break;
         // Kinds 4 and 5 call instance methods on target, so a null target throws
         // NullPointerException here. The static calls in the other kinds receive null as an
         // ordinary argument instead.
         case 4:
            ((NEGroupCallbackMgr)target_).notifyReceiveGroupInvitation((NEGroupCallInfo) payload_);
            break;
         case 5:
            ((NEGroupCallbackMgr)target_).notifyGroupCallHangup((GroupCallHangupEvent) payload_);
            break;
         case 6:
            UpdateChecker.a((UpdateChecker.UpdateCallback)target_, (UpdateInfo) payload_);
            break;
         case 7:
            ConversationViewModel.a((ConversationViewModel)target_, (Map) payload_);
            break;
         case 8:
            BaseTeamManagerListActivity.j((BaseTeamManagerListActivity)target_, (TeamMemberWithUserInfo) payload_);
            break;
         case 9:
            BaseTeamMemberListActivity.g((BaseTeamMemberListActivity)target_, (TeamMemberWithUserInfo) payload_);
            break;
         case 10:
            BaseTeamMemberSelectActivity.d((BaseTeamMemberSelectActivity)target_, (ArrayList) payload_);
            break;
         case 11:
            YXExceptionHandler.b((YXExceptionHandler)target_, (Throwable) payload_);
            break;
         case 12:
            YXExceptionHandler.c((YXExceptionHandler)target_, (YXCatcherComponent) payload_);
            break;
         case 13:
            YXExceptionHandler.a((String)target_, (String) payload_);
            break;
         case 14:
            LiteNativeCapturerObserver.cbHandlerTextureFrame((LiteNativeCapturerObserver)target_, (VideoFrame) payload_);
            break;
         case 15:
            LiteSurfaceView.dispatchWatermarkConfig((LiteSurfaceView)target_, (LiteCanvasWatermarkConfig) payload_);
            break;
         // Every unmatched kind lands here, negatives and values above 15 included. These kinds
         // are expected to carry a FloatingView target with a String payload.
         default:
            FloatingView.a((FloatingView)target_, (String) payload_);
      }
   }
}
