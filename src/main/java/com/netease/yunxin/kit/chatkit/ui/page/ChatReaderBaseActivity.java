/*
 * Shows how many team members have read one message, and how many have not, above two list
 * fragments. onCreate builds the page in code and attaches the two fragments on a first start. It
 * then asks the server for the message's receipt detail. A success wraps the detail in an
 * IMTeamMsgAckInfo and posts it to ackInfoLiveData, where this activity's observer picks it up; a
 * failure only shows a toast. onAckInfoChanged turns such a value into the two count lines.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatReaderBaseFragment;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

/**
 * Who of the team has read a message: the counts on top, the readers and the others below, each
 * list in its own {@link ChatReaderBaseFragment}.
 */
public class ChatReaderBaseActivity extends BaseActivity {
  /**
   * Intent extra carrying the serialized IMMessageInfo. onCreate reads it back and calls
   * getMessage on it, so every launch needs it; intentOf supplies it.
   */
  public static final String KEY_MESSAGE = "reader_message";

  /**
   * Holds the last receipt detail; LiveData replays it to any observer that starts later.
   */
  public final MutableLiveData<IMTeamMsgAckInfo> ackInfoLiveData = new MutableLiveData<>();
  BackTitleBar titleBar;
  TextView readCount;
  TextView unreadCount;

  public static Intent intentOf(Context context, IMMessageInfo message) {
    return new Intent(context, ChatReaderBaseActivity.class).putExtra(KEY_MESSAGE, message);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IMMessageInfo message = (IMMessageInfo) getIntent().getSerializableExtra(KEY_MESSAGE);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    titleBar = new BackTitleBar(this);
    titleBar.setTitle(R.string.chat_read_status);
    titleBar.setOnBackIconClickListener(v -> finish());
    readCount = new TextView(this);
    unreadCount = new TextView(this);
    root.addView(titleBar);
    root.addView(readCount);
    // The two containers get fixed ids. The fragment transaction below needs them, and so does the
    // fragment manager when it restores the page.
    root.addView(container(R.id.read_Process));
    root.addView(unreadCount);
    root.addView(container(R.id.chat_unread_tip_layout));
    setContentView(root);
    // Only on a first start: after recreation the fragment manager restores both fragments into
    // these same ids, and adding them again would stack duplicates. commitNow attaches them before
    // onCreate goes on.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.read_Process, ChatReaderBaseFragment.newInstance(true))
          .add(R.id.chat_unread_tip_layout, ChatReaderBaseFragment.newInstance(false))
          .commitNow();
    }
    // Registered before the request starts, so the reply is observed however fast it arrives.
    ackInfoLiveData.observe(this, new ResultDispatchObserver(0, this));
    V2MessageProvider.getTeamMessageReceiptDetail(
        message.getMessage(),
        null,
        new FetchCallback<V2NIMTeamMessageReadReceiptDetail>() {
          @Override
          public void onSuccess(V2NIMTeamMessageReadReceiptDetail data) {
            ackInfoLiveData.setValue(new IMTeamMsgAckInfo(data));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            ToastX.showShortToast(R.string.chat_server_request_fail);
          }
        });
  }

  private View container(int id) {
    FrameLayout frame = new FrameLayout(this);
    frame.setId(id);
    return frame;
  }

  /**
   * Writes each count from the size of its account list; with 3 readers and 5 others, the two
   * lines get "3" and "5" in their formatted strings.
   */
  static void onAckInfoChanged(ChatReaderBaseActivity activity, IMTeamMsgAckInfo info) {
    activity.readCount.setText(
        activity.getString(R.string.chat_read_with_num, String.valueOf(info.getAckAccountList().size())));
    activity.unreadCount.setText(
        activity.getString(R.string.chat_unread_with_num, String.valueOf(info.getUnAckAccountList().size())));
  }
}
