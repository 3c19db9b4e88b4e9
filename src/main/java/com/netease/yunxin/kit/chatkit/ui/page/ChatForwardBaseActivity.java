package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards one message: the user's conversations are listed, a tap sends a copy of the message
 * there. The screen closes with RESULT_OK once the copy is sent; a failure keeps it open.
 */
public class ChatForwardBaseActivity extends BaseActivity {
  public static final String KEY_MESSAGE = "forward_message";

  IMMessageInfo message;
  final List<String> conversationIds = new ArrayList<>();
  TextRowAdapter adapter;
  SideScreenLayout layout;
  final MutableLiveData<FetchResult<String>> forwardLiveData = new MutableLiveData<>();
  final MutableLiveData<FetchResult<Integer>> progressLiveData = new MutableLiveData<>();

  public static Intent intentOf(Context context, IMMessageInfo message) {
    return new Intent(context, ChatForwardBaseActivity.class).putExtra(KEY_MESSAGE, message);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    message = (IMMessageInfo) getIntent().getSerializableExtra(KEY_MESSAGE);
    adapter = new TextRowAdapter((position, longPress) -> forwardTo(conversationIds.get(position)));
    layout =
        new SideScreenLayout(
            this, R.string.chat_message_forward_to, R.string.chat_message_forward_tips, adapter);
    forwardLiveData.observe(this, new ChatForwardResultObserver(this, 0));
    progressLiveData.observe(this, new ChatForwardResultObserver(this, 1));
    ConversationRepo.getConversationList(
        0,
        100,
        new FetchCallback<V2NIMConversationResult>() {
          @Override
          public void onSuccess(V2NIMConversationResult data) {
            for (V2NIMConversation conversation : data.getConversationList()) {
              conversationIds.add(conversation.getConversationId());
            }
            adapter.setRows(conversationIds);
            layout.showEmpty(conversationIds.isEmpty());
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            layout.showEmpty(true);
          }
        });
  }

  /** A new message with the forwarded one's type, text and (already uploaded) attachment. */
  static V2NIMMessage copyOf(V2NIMMessage original) {
    V2NIMMessage copy = V2NIMMessageCreator.createTextMessage(original.getText());
    copy.setMessageType(original.getMessageType());
    copy.setAttachment(original.getAttachment());
    return copy;
  }

  void forwardTo(String conversationId) {
    V2MessageProvider.sendMessage(
        copyOf(message.getMessage()),
        conversationId,
        null,
        new ProgressFetchCallback<V2NIMSendMessageResult>() {
          @Override
          public void onProgress(int progress) {
            progressLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, progress));
          }

          @Override
          public void onSuccess(V2NIMSendMessageResult data) {
            forwardLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Add, conversationId));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            forwardLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  static void onForwardResult(ChatForwardBaseActivity activity, FetchResult<String> result) {
    if (result.getLoadStatus() == LoadStatus.Success) {
      activity.setResult(Activity.RESULT_OK, new Intent().putExtra("conversation_id", result.getData()));
      activity.finish();
    } else {
      ToastX.showShortToast(R.string.msg_forward_error_dialog_title);
    }
  }

  /** An attachment being sent: the list shows the percentage in the title. */
  void onAttachmentUpdateProgress(FetchResult<Integer> result) {
    layout.titleBar.setTitle(getString(R.string.chat_message_forward_to) + " " + result.getData() + "%");
  }
}
