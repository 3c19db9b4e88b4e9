package com.netease.yunxin.kit.chatkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.yunxin.kit.chatkit.model.CustomAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.NoteMessageAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.StickerAttachment;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

/** The chat kit's settings, set by the app at start. */
public class ChatKitClient {
  static {
    // The kit's custom messages, read by type from a message's raw attachment.
    CustomAttachment.registerCustomAttachmentParser(StickerAttachment.TYPE, StickerAttachment::new);
    CustomAttachment.registerCustomAttachmentParser(RichTextAttachment.TYPE, RichTextAttachment::new);
    CustomAttachment.registerCustomAttachmentParser(107, NoteMessageAttachment::new);
  }

  /** The chat routes the other kits open, with the parameter naming the chat's target. */
  public static final String PATH_CHAT_P2P = "imkit://chat/p2p";
  public static final String PATH_CHAT_TEAM = "imkit://chat/team";
  public static final String KEY_ACCOUNT = "chat_account_id";
  public static final String KEY_TEAM = "chat_team_id";

  private static EmojiFavoriteService emojiFavoriteService;
  private static ChatUIConfig chatUIConfig;

  /**
   * Registers the chat routes: each opens the chat screen from the caller's context (else the
   * given one) with the route's parameters as extras.
   */
  public static void init(Context context) {
    Context appContext = context.getApplicationContext();
    XKitRouter.Navigator navigator =
        (target, params, observer) -> {
          Context from = target instanceof Context ? (Context) target : appContext;
          Intent intent = new Intent(from, ChatActivity.class);
          for (java.util.Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
              intent.putExtra(param.getKey(), (String) param.getValue());
            }
          }
          if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          from.startActivity(intent);
          return true;
        };
    XKitRouter.registerRouter(PATH_CHAT_P2P, navigator);
    XKitRouter.registerRouter(PATH_CHAT_TEAM, navigator);
  }

  public static void setChatUIConfig(ChatUIConfig config) {
    chatUIConfig = config;
  }

  public static ChatUIConfig getChatUIConfig() {
    return chatUIConfig;
  }

  public static void setEmojiFavoriteService(EmojiFavoriteService service) {
    emojiFavoriteService = service;
  }

  public static EmojiFavoriteService getEmojiFavoriteService() {
    return emojiFavoriteService;
  }
}
