/*
 * Holds the rows in one list that ChatMessageListView edits directly through getMessages, so
 * callers send the matching notify calls themselves. getItemViewType maps each message to a
 * number, and onCreateViewHolder turns that number into a bubble holder over the shared base row
 * layout. onBindViewHolder binds the row with its previous message and fills in the sender from
 * the profile cache. It fetches an unknown sender's profile and then rebinds every row, and it
 * hands received messages to the reader, keyed by client id.
 */
package com.netease.yunxin.kit.chatkit.ui.view.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.chatkit.model.CustomAttachment;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.StickerAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatNoteMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatRichTextMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatFileMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatImageMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatStickerMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatTextMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageReader;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The message list's rows, oldest first. Each received message that is bound is reported to the
 * reader once, so that its read receipt can go out. Each sender's profile is fetched once, for the
 * rows' avatars and names.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatBaseMessageViewHolder> {
  /** The file bubble's view type, apart from the custom types' numbers. */
  private static final int TYPE_FILE = -1;
  /** The picture bubble's view type. */
  private static final int TYPE_IMAGE = -2;

  private final List<ChatMessageBean> messages = new ArrayList<>();
  /**
   * Client ids already handed to the reader; a rebind of the same message, or a bean replaced
   * under the same id, is not reported again.
   */
  private final List<String> reported = new ArrayList<>();
  /**
   * Profiles by account id, filled by the fetch in onBindViewHolder; a row whose sender is missing
   * binds with null until the fetch lands.
   */
  private final Map<String, V2NIMUser> senders = new HashMap<>();
  /**
   * Accounts whose fetch has started or succeeded, so each sender has one request at a time; a
   * failed request drops the account so a later bind asks again.
   */
  private final Set<String> askedSenders = new HashSet<>();
  private IMessageItemClickListener itemClickListener;
  private IMessageReader messageReader;

  public void setItemClickListener(IMessageItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setMessageReader(IMessageReader messageReader) {
    this.messageReader = messageReader;
  }

  public List<ChatMessageBean> getMessages() {
    return messages;
  }

  @NonNull
  @Override
  public ChatBaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ChatBaseMessageViewHolderBinding binding =
        ChatBaseMessageViewHolderBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
    // Any number not matched here, 0 included, gets the text bubble.
    switch (viewType) {
      case 107:
        return new ChatNoteMessageViewHolder(binding, viewType);
      case RichTextAttachment.TYPE:
        return new ChatRichTextMessageViewHolder(binding, viewType);
      case StickerAttachment.TYPE:
        return new ChatStickerMessageViewHolder(binding, viewType);
      case TYPE_FILE:
        return new ChatFileMessageViewHolder(binding, viewType);
      case TYPE_IMAGE:
        return new ChatImageMessageViewHolder(binding, viewType);
      default:
        return new ChatTextMessageViewHolder(binding, viewType);
    }
  }

  /**
   * A custom message's type picks its bubble, a file or image message the file or picture bubble;
   * others show as text (0).
   */
  @Override
  public int getItemViewType(int position) {
    IMMessageInfo data = messages.get(position).getMessageData();
    CustomAttachment attachment = data.getAttachment();
    // The attachment is checked first, so its custom type decides the bubble whatever the message
    // type is.
    if (attachment != null) {
      return attachment.getCustomType();
    }
    V2NIMMessageType type = data.getMessage().getMessageType();
    if (type == V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE) {
      return TYPE_IMAGE;
    }
    return type == V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE ? TYPE_FILE : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull ChatBaseMessageViewHolder holder, int position) {
    ChatMessageBean bean = messages.get(position);
    holder.setItemClickListener(itemClickListener);
    // The first row has no previous message and passes null.
    holder.bindData(bean, position > 0 ? messages.get(position - 1) : null);
    String sender = bean.getMessageData().getMessage().getSenderId();
    // Binds the cached profile, or null the first time, in which case the holder shows the account
    // id.
    holder.bindSender(senders.get(sender));
    // Set.add returns false for a known account, so only the first bind of each sender starts a
    // request.
    if (askedSenders.add(sender)) {
      ContactRepo.getUserInfo(
          Collections.singletonList(sender),
          new FetchCallback<List<V2NIMUser>>() {
            @Override
            public void onSuccess(List<V2NIMUser> users) {
              for (V2NIMUser user : users) {
                senders.put(user.getAccountId(), user);
              }
              // Rebinds all rows, since any of them may belong to this sender; no new request
              // follows because the account stays in askedSenders.
              notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
              // Forgetting the account lets the next bind of one of its rows try again.
              askedSenders.remove(sender);
            }
          });
    }
    String clientId = bean.getMessageData().getMessage().getMessageClientId();
    // The reader is checked before the id is recorded, so with no reader set nothing is stored,
    // and a message bound again after a reader is set is still reported.
    if (messageReader != null
        && !bean.getMessageData().getMessage().isSelf()
        && !reported.contains(clientId)) {
      reported.add(clientId);
      messageReader.messageRead(bean.getMessageData());
    }
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  /** The position of the message with this client id, or -1. */
  public int indexOf(String clientId) {
    for (int i = 0; i < messages.size(); i++) {
      // A linear scan where the first match wins; ChatMessageListView relies on -1 to append
      // rather than replace.
      if (messages.get(i).getMessageData().getMessage().getMessageClientId().equals(clientId)) {
        return i;
      }
    }
    return -1;
  }
}
