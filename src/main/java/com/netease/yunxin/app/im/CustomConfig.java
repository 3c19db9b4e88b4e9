/*
 * Sets up the chat UI kit. configChatKit builds a ChatUIConfig, attaches a message item click
 * listener whose four callbacks all return false and do nothing else, then installs that config
 * and an EmojiFavoriteServiceImpl on ChatKitClient. configConversation has an empty body, and
 * neither method reads its Context.
 */
package com.netease.yunxin.app.im;

import android.content.Context;
import android.view.View;

import com.netease.yunxin.app.im.config.EmojiFavoriteServiceImpl;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.ChatUIConfig;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

public class CustomConfig {

  public static void configChatKit(Context context) {
    // IM kit UI configuration
    ChatUIConfig chatUiConfig = new ChatUIConfig();
    // Every override here only returns false; to react to a click or long press, put the work in
    // the matching method.
    chatUiConfig.messageItemClickListener =
        new IMessageItemClickListener() {
          @Override
          public boolean onMessageClick(View view, int position, ChatMessageBean message) {
            return false;
          }

          @Override
          public boolean onUserIconLongClick(View view, int position, ChatMessageBean message) {
            return false;
          }

          @Override
          public boolean onSelfIconLongClick(View view, int position, ChatMessageBean message) {
            return false;
          }

          @Override
          public boolean onReplyMessageClick(View view, int position, IMMessageInfo replyMessage) {
            return false;
          }
        };
    // The listener is assigned before this call, so the config handed to ChatKitClient already
    // carries it.
    ChatKitClient.setChatUIConfig(chatUiConfig);
    ChatKitClient.setEmojiFavoriteService(new EmojiFavoriteServiceImpl());
  }

  public static void configConversation(Context context) {}
}
