package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The user's collected messages, newest first; a long press removes one. */
public class CollectionBaseActivity extends BaseActivity {

  final List<V2NIMCollection> collections = new ArrayList<>();
  TextRowAdapter adapter;
  SideScreenLayout layout;
  final MutableLiveData<FetchResult<List<V2NIMCollection>>> listLiveData = new MutableLiveData<>();
  final MutableLiveData<FetchResult<V2NIMCollection>> removeLiveData = new MutableLiveData<>();

  public static Intent intentOf(Context context) {
    return new Intent(context, CollectionBaseActivity.class);
  }

  /** Collects a message: its type, its row text, its client id as the unique id. */
  public static void addCollection(V2NIMMessage message, FetchCallback<V2NIMCollection> callback) {
    V2MessageProvider.addCollection(
        new V2NIMAddCollectionParams(
            message.getMessageType().getValue(),
            MessageHelper.getMessageSummary(message),
            message.getConversationId(),
            message.getMessageClientId()),
        callback);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = new TextRowAdapter((position, longPress) -> {
      if (longPress) {
        remove(collections.get(position));
      }
    });
    layout =
        new SideScreenLayout(
            this, R.string.chat_collection_title, R.string.chat_collection_empty_tips, adapter);
    listLiveData.observe(this, new CollectionResultObserver(this, 0));
    removeLiveData.observe(this, new CollectionResultObserver(this, 1));
    V2NIMCollectionOption option = new V2NIMCollectionOption();
    V2MessageProvider.getCollectionListByOption(
        option,
        new FetchCallback<List<V2NIMCollection>>() {
          @Override
          public void onSuccess(List<V2NIMCollection> data) {
            listLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, data));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            listLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  void remove(V2NIMCollection collection) {
    V2MessageProvider.removeCollections(
        Collections.singletonList(collection),
        new FetchCallback<Void>() {
          @Override
          public void onSuccess(Void data) {
            removeLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Remove, collection));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            removeLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  private void showRows() {
    List<String> rows = new ArrayList<>();
    for (V2NIMCollection collection : collections) {
      rows.add(collection.getCollectionData());
    }
    adapter.setRows(rows);
    layout.showEmpty(collections.isEmpty());
  }

  static void onCollectionListResult(
      CollectionBaseActivity activity, FetchResult<List<V2NIMCollection>> result) {
    if (result.getLoadStatus() != LoadStatus.Success) {
      ToastX.showShortToast(R.string.chat_server_request_fail);
      return;
    }
    activity.collections.clear();
    activity.collections.addAll(result.getData());
    activity.collections.sort((a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
    activity.showRows();
  }

  static void onRemoveCollectionResult(
      CollectionBaseActivity activity, FetchResult<V2NIMCollection> result) {
    if (result.getLoadStatus() != LoadStatus.Success) {
      ToastX.showShortToast(R.string.chat_server_request_fail);
      return;
    }
    activity.collections.removeIf(
        c -> c.getCollectionId().equals(result.getData().getCollectionId()));
    activity.showRows();
  }

  void onAttachmentUpdateProgress(FetchResult<?> result) {
    adapter.notifyDataSetChanged();
  }
}
