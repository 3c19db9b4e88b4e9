package com.netease.yunxin.kit.chatkit.ui;

import com.netease.yunxin.kit.chatkit.model.CustomAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.NoteMessageAttachment;

/** The chat kit's settings, set by the app at start. */
public class ChatKitClient {
  static {
    // The kit's custom messages, read by type from a message's raw attachment.
    CustomAttachment.registerCustomAttachmentParser(107, NoteMessageAttachment::new);
  }

  private static EmojiFavoriteService emojiFavoriteService;
  private static ChatUIConfig chatUIConfig;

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
