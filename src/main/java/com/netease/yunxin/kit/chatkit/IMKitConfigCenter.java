package com.netease.yunxin.kit.chatkit;

/** The kits' feature switches, read by their screens. */
public final class IMKitConfigCenter {

  private IMKitConfigCenter() {}

  /** Online dots on P2P rows and chats: on unless an app turns it off. */
  private static boolean enableOnlineStatus = true;

  public static boolean getEnableOnlineStatus() {
    return enableOnlineStatus;
  }
}
