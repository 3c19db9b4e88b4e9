package com.netease.yunxin.kit.chatkit.ui;

/** The chat kit's settings, set by the app at start. */
public class ChatKitClient {
  private static EmojiFavoriteService emojiFavoriteService;

  public static void setEmojiFavoriteService(EmojiFavoriteService service) {
    emojiFavoriteService = service;
  }

  public static EmojiFavoriteService getEmojiFavoriteService() {
    return emojiFavoriteService;
  }
}
