package com.netease.yunxin.kit.conversationkit.ui;

/** Holds the app's conversation UI configuration, read by the conversation screens. */
public class ConversationKitClient {

  private static ConversationUIConfig conversationUIConfig;

  public static ConversationUIConfig getConversationUIConfig() {
    return conversationUIConfig;
  }

  public static void setConversationUIConfig(ConversationUIConfig config) {
    conversationUIConfig = config;
  }
}
