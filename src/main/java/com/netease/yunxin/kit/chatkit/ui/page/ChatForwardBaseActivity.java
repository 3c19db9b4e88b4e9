/*
 * Forwards a single message to conversations picked in the contact kit's forward selector.
 * onCreate launches the selector. onTargetsPicked sends a copy of the message to each picked
 * conversation. The send callbacks post to two LiveData fields that observers created in onCreate
 * watch. All sends share one list of finished conversation ids, and the combined result is posted
 * only when that list reaches the number of targets. onForwardResult then closes the screen with
 * RESULT_OK, or shows a toast and keeps the screen open.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.normal.selector.forward.ForwardSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.selector.forward.adapter.BaseForwardSelectorActivity;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards one message: the contact kit's forward selector picks the conversations, each gets a
 * copy. The screen closes with RESULT_OK once every copy is sent; a failure keeps it open with
 * the error, and leaving the selector without a pick closes it.
 */
public class ChatForwardBaseActivity extends BaseActivity {
  /**
   * Intent extra holding the Serializable IMMessageInfo to forward.
   */
  public static final String KEY_MESSAGE = "forward_message";

  IMMessageInfo message;
  BackTitleBar titleBar;
  TextView progressView;
  /**
   * Carries either the full list of sent conversation ids or a send error.
   */
  final MutableLiveData<FetchResult<List<String>>> forwardLiveData = new MutableLiveData<>();
  /**
   * Carries the latest upload percentage reported by any of the sends.
   */
  final MutableLiveData<FetchResult<Integer>> progressLiveData = new MutableLiveData<>();
  /**
   * Registered as a field initialiser, because an activity result launcher must be registered
   * before the activity is started.
   */
  private final ActivityResultLauncher<Intent> selectorLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(), this::onTargetsPicked);

  public static Intent intentOf(Context context, IMMessageInfo message) {
    return new Intent(context, ChatForwardBaseActivity.class).putExtra(KEY_MESSAGE, message);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read once per creation; every copy sent later is built from this message.
    message = (IMMessageInfo) getIntent().getSerializableExtra(KEY_MESSAGE);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    titleBar = new BackTitleBar(this);
    titleBar.setTitle(R.string.chat_message_forward_to);
    titleBar.setOnBackIconClickListener(v -> finish());
    progressView = new TextView(this);
    root.addView(titleBar);
    root.addView(progressView);
    setContentView(root);
    forwardLiveData.observe(this, new ChatForwardResultObserver(this, 0));
    progressLiveData.observe(this, new ChatForwardResultObserver(this, 1));
    // The selector opens only on first creation. After recreation, its pending result reaches the
    // launcher registered again above.
    if (savedInstanceState == null) {
      selectorLauncher.launch(new Intent(this, ForwardSelectorActivity.class));
    }
  }

  /** A new message with the forwarded one's type, text and (already uploaded) attachment. */
  static V2NIMMessage copyOf(V2NIMMessage original) {
    // The copy starts as a text message with the original's text, then takes the original's type.
    // The same attachment object is set on it, so no new upload is needed.
    V2NIMMessage copy = V2NIMMessageCreator.createTextMessage(original.getText());
    copy.setMessageType(original.getMessageType());
    copy.setAttachment(original.getAttachment());
    return copy;
  }

  void onTargetsPicked(ActivityResult result) {
    // A result other than RESULT_OK, or one with no data, counts as no pick.
    List<String> targets =
        result.getResultCode() == Activity.RESULT_OK && result.getData() != null
            ? result.getData().getStringArrayListExtra(BaseForwardSelectorActivity.KEY_SELECTED)
            : null;
    if (targets == null || targets.isEmpty()) {
      finish();
      return;
    }
    // Shared by every send callback. With 3 targets, the Add result is posted only after the third
    // success.
    List<String> sent = new ArrayList<>();
    for (String conversationId : targets) {
      forwardTo(conversationId, sent, targets.size());
    }
  }

  private void forwardTo(String conversationId, List<String> sent, int total) {
    V2MessageProvider.sendMessage(
        copyOf(message.getMessage()),
        conversationId,
        null,
        new ProgressFetchCallback<V2NIMSendMessageResult>() {
          @Override
          public void onProgress(int progress) {
            // Every progress tick from any send replaces the shown percentage.
            progressLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, progress));
          }

          @Override
          public void onSuccess(V2NIMSendMessageResult data) {
            sent.add(conversationId);
            if (sent.size() == total) {
              forwardLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Add, sent));
            }
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // Each failing send posts its own error as soon as it fails.
            forwardLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  static void onForwardResult(ChatForwardBaseActivity activity, FetchResult<List<String>> result) {
    // Only a Success status closes the screen with RESULT_OK; anything else shows the error toast
    // and keeps it open.
    if (result.getLoadStatus() == LoadStatus.Success) {
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    } else {
      ToastX.showShortToast(R.string.msg_forward_error_dialog_title);
    }
  }

  /** An attachment being sent: its percentage shows under the title. */
  void onAttachmentUpdateProgress(FetchResult<Integer> result) {
    // A progress of 42 shows as "42%".
    progressView.setText(result.getData() + "%");
  }
}
