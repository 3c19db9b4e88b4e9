package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.adapter.ChatMessageAdapter;

import java.util.List;

/**
 * The chat page's message list: rows oldest first, new ones at the bottom; a message already in
 * the list (the same client id) is replaced in its place rather than shown twice.
 */
public class ChatMessageListView extends RecyclerView {
  private final ChatMessageAdapter messageAdapter = new ChatMessageAdapter();

  public ChatMessageListView(Context context) {
    this(context, null);
  }

  public ChatMessageListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context));
    setAdapter(messageAdapter);
  }

  public ChatMessageAdapter getMessageAdapter() {
    return messageAdapter;
  }

  public List<ChatMessageBean> getMessageList() {
    return messageAdapter.getMessages();
  }

  public void setMessageList(List<ChatMessageBean> messages) {
    messageAdapter.getMessages().clear();
    messageAdapter.getMessages().addAll(messages);
    messageAdapter.notifyDataSetChanged();
    scrollToEnd();
  }

  /** Adds new messages at the bottom, or replaces the ones already listed. */
  public void appendMessages(List<ChatMessageBean> messages) {
    for (ChatMessageBean bean : messages) {
      int index =
          messageAdapter.indexOf(bean.getMessageData().getMessage().getMessageClientId());
      if (index >= 0) {
        messageAdapter.getMessages().set(index, bean);
        messageAdapter.notifyItemChanged(index);
      } else {
        messageAdapter.getMessages().add(bean);
        messageAdapter.notifyItemInserted(messageAdapter.getMessages().size() - 1);
      }
    }
    scrollToEnd();
  }

  public void removeMessages(List<ChatMessageBean> messages) {
    for (ChatMessageBean bean : messages) {
      int index =
          messageAdapter.indexOf(bean.getMessageData().getMessage().getMessageClientId());
      if (index >= 0) {
        messageAdapter.getMessages().remove(index);
        messageAdapter.notifyItemRemoved(index);
      }
    }
  }

  /** Rebinds the row of the message with this client id, after its data changed. */
  public void refreshMessage(String clientId) {
    int index = messageAdapter.indexOf(clientId);
    if (index >= 0) {
      messageAdapter.notifyItemChanged(index);
    }
  }

  public void scrollToEnd() {
    if (messageAdapter.getItemCount() > 0) {
      scrollToPosition(messageAdapter.getItemCount() - 1);
    }
  }
}
