package com.netease.yunxin.kit.chatkit.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.chatkit.emoji.ChatEmojiManager;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

import java.util.ArrayList;
import java.util.List;

/** Message helpers of the chat screens: bubble text, sides, read receipts of a shown page. */
public final class MessageHelper {

  private MessageHelper() {}

  /** Shows a message's text in the bubble, each emoji key as its picture. */
  public static void identifyExpression(
      Context context, TextView textView, String text, V2NIMMessage message) {
    if (text == null) {
      textView.setText(null);
      return;
    }
    SpannableString shown = new SpannableString(text);
    ChatEmojiManager emoji = ChatEmojiManager.INSTANCE;
    int size = (int) textView.getTextSize();
    for (int i = 0; i < emoji.getDisplayCount(); i++) {
      String key = emoji.getDisplayText(i);
      for (int at = text.indexOf(key); at >= 0; at = text.indexOf(key, at + key.length())) {
        Drawable picture = emoji.getDisplayDrawable(i);
        picture.setBounds(0, 0, size, size);
        shown.setSpan(
            new ImageSpan(picture), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    textView.setText(shown);
  }

  /** A message that someone else sent, shown on the left. */
  public static boolean isReceivedMessage(ChatMessageBean message) {
    return message != null && !message.getMessageData().getMessage().isSelf();
  }

  /** What a list row shows of a message: its text, else its attachment's file name. */
  public static String getMessageSummary(V2NIMMessage message) {
    if (message.getText() != null && !message.getText().isEmpty()) {
      return message.getText();
    }
    if (message.getAttachment() instanceof V2NIMMessageFileAttachment) {
      return ((V2NIMMessageFileAttachment) message.getAttachment()).getName();
    }
    return "";
  }

  /**
   * Sends the read receipts of messages shown in a conversation, when receipts are on: in a team
   * one receipt per received message, in a P2P chat one for the newest received message.
   */
  public static void processMessageList(
      String conversationId, List<IMMessageInfo> messages, boolean receiptEnabled) {
    if (!receiptEnabled || messages == null || conversationId == null) {
      return;
    }
    List<V2NIMMessage> received = new ArrayList<>();
    for (IMMessageInfo info : messages) {
      if (!info.getMessage().isSelf()) {
        received.add(info.getMessage());
      }
    }
    if (received.isEmpty()) {
      return;
    }
    if (V2NIMConversationIdUtil.conversationType(conversationId)
        == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
      V2MessageProvider.sendTeamMessageReceipts(received, null);
    } else {
      V2NIMMessage newest = received.get(0);
      for (V2NIMMessage message : received) {
        if (message.getCreateTime() > newest.getCreateTime()) {
          newest = message;
        }
      }
      V2MessageProvider.sendP2PMessageReceipt(newest, null);
    }
  }
}
