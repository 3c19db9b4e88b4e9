/*
 * Lists one conversation's pinned messages, newest pin first. The pins list and the adapter rows
 * share one order, so a row's position indexes straight into pins. Loads, unpins, new pins,
 * deletions and revokes are each posted to a LiveData field. Static handlers, reached through
 * observers registered in onCreate, update pins and redraw it with showPins. A pin added elsewhere
 * reloads the whole list, while an unpin, deletion or revoke removes matching rows in place.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A conversation's pinned messages, the newest pin first. A long press removes a pin; pins added
 * or messages revoked elsewhere while the screen is open show at once.
 */
public class ChatPinBaseActivity extends BaseActivity {
  public static final String KEY_CONVERSATION_ID = "conversation_id";

  ChatBaseViewModel viewModel;
  /**
   * Kept in row order; every change goes through showPins so positions stay in step.
   */
  final List<IMMessageInfo> pins = new ArrayList<>();
  TextRowAdapter adapter;
  SideScreenLayout layout;
  final MutableLiveData<FetchResult<List<IMMessageInfo>>> pinListLiveData = new MutableLiveData<>();
  final MutableLiveData<FetchResult<IMMessageInfo>> removePinLiveData = new MutableLiveData<>();
  final MutableLiveData<FetchResult<String>> addPinLiveData = new MutableLiveData<>();

  public static Intent intentOf(Context context, String conversationId) {
    return new Intent(context, ChatPinBaseActivity.class)
        .putExtra(KEY_CONVERSATION_ID, conversationId);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A plain tap does nothing; only a long press unpins.
    adapter = new TextRowAdapter((position, longPress) -> {
      if (longPress) {
        // Valid only because showPins builds the rows from pins in the same order.
        removePin(pins.get(position));
      }
    });
    layout = new SideScreenLayout(this, R.string.chat_pin_title, R.string.chat_pin_empty_tips, adapter);
    viewModel = new ViewModelProvider(this).get(ChatBaseViewModel.class);
    // The conversation id from the intent scopes the view model's pin queries and events.
    viewModel.init(getIntent().getStringExtra(KEY_CONVERSATION_ID));
    pinListLiveData.observe(this, new ChatPinResultObserver(this, 0));
    removePinLiveData.observe(this, new ChatPinResultObserver(this, 1));
    addPinLiveData.observe(this, new ChatPinResultObserver(this, 2));
    viewModel.getRevokeLiveData().observe(this, new ChatPinResultObserver(this, 4));
    viewModel.getDeleteLiveData().observe(this, new ChatPinResultObserver(this, 3));
    // The view model's pin event is rewrapped with its first value as an Add result, which leads
    // to a full reload.
    viewModel.getAddPinLiveData()
        .observe(this, pin -> addPinLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Add, pin.first)));
    // The first load; later changes arrive through the observers above.
    loadPins();
  }

  void loadPins() {
    viewModel.getPinnedMessages(
        new FetchCallback<List<IMMessageInfo>>() {
          @Override
          public void onSuccess(List<IMMessageInfo> data) {
            // Init marks a full replacement of the list.
            pinListLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, data));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            pinListLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  void removePin(IMMessageInfo info) {
    viewModel.unpinMessage(
        new ChatMessageBean(info),
        new FetchCallback<Void>() {
          @Override
          public void onSuccess(Void data) {
            // The removed info is carried along so its row can be matched by client id.
            removePinLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Remove, info));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            removePinLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  private void showPins() {
    // Rows are rebuilt from scratch each time, one summary per pin.
    List<String> rows = new ArrayList<>();
    for (IMMessageInfo info : pins) {
      rows.add(MessageHelper.getMessageSummary(info.getMessage()));
    }
    adapter.setRows(rows);
    // The empty tips show exactly when no pins remain.
    layout.showEmpty(pins.isEmpty());
  }

  private void removeRows(List<ChatMessageBean> removed) {
    for (ChatMessageBean bean : removed) {
      String clientId = bean.getMessageData().getMessage().getMessageClientId();
      // Matched by client id; removeIf drops every pin with that id, duplicates included.
      pins.removeIf(info -> info.getMessage().getMessageClientId().equals(clientId));
    }
    showPins();
  }

  static void onPinListResult(ChatPinBaseActivity activity, FetchResult<List<IMMessageInfo>> result) {
    if (result.getLoadStatus() != LoadStatus.Success) {
      ToastX.showShortToast(R.string.chat_server_request_fail);
      return;
    }
    // A successful load replaces the list; a failed one keeps the old rows and shows a toast.
    activity.pins.clear();
    activity.pins.addAll(result.getData());
    // Arguments are swapped for descending order: pins at 200 and 100 compare as (100, 200), a
    // negative result, so the pin at 200 comes first.
    Collections.sort(
        activity.pins, (a, b) -> Long.compare(pinTime(b), pinTime(a)));
    activity.showPins();
  }

  private static long pinTime(IMMessageInfo info) {
    // A message without pin details counts as time 0, so it sorts after any pin with a later
    // creation time.
    return info.getPinOption() == null ? 0 : info.getPinOption().getCreateTime();
  }

  static void onRemovePinResult(ChatPinBaseActivity activity, FetchResult<IMMessageInfo> result) {
    if (result.getLoadStatus() != LoadStatus.Success) {
      ToastX.showShortToast(R.string.chat_remove_pin_error_tips);
      return;
    }
    // The unpinned message is wrapped so it can reuse the removal path of deletions.
    activity.removeRows(Collections.singletonList(new ChatMessageBean(result.getData())));
  }

  /** A message was pinned elsewhere: the list loads again. */
  static void onAddPinResult(ChatPinBaseActivity activity, FetchResult<String> result) {
    // The result's content is not used; the full list is fetched again and re-sorted.
    activity.loadPins();
  }

  static void onMessageDeleteResult(
      ChatPinBaseActivity activity, FetchResult<List<ChatMessageBean>> result) {
    // Failed deletions leave the list unchanged, without a toast.
    if (result.getLoadStatus() == LoadStatus.Success) {
      activity.removeRows(result.getData());
    }
  }

  static void onMessageRevokeResult(
      ChatPinBaseActivity activity, FetchResult<List<ChatMessageBean>> result) {
    // A revoked message leaves the list the same way a deleted one does.
    onMessageDeleteResult(activity, result);
  }

  void onAttachmentUpdateProgress(FetchResult<?> result) {
    // Only redraws the existing rows; pins itself is unchanged.
    adapter.notifyDataSetChanged();
  }
}
