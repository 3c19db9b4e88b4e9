package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

/**
 * Result of removing one conversation from the managed group: on success the row goes, on the UI
 * thread, through CallbackRunnable kind 2.
 */
class ConversationGroupSessionManagerActivity$2
    implements FetchCallback<List<V2NIMConversationOperationResult>> {
  final ConversationGroupSessionManagerActivity owner;
  final ConversationGroupSessionManagerActivity.SessionItem session;

  ConversationGroupSessionManagerActivity$2(
      ConversationGroupSessionManagerActivity owner,
      ConversationGroupSessionManagerActivity.SessionItem session) {
    this.owner = owner;
    this.session = session;
  }

  @Override
  public void onSuccess(@Nullable List<V2NIMConversationOperationResult> data) {
    owner.runOnUiThread(new CallbackRunnable(this, 2, session));
  }

  @Override
  public void onError(int errorCode, @Nullable String errorMsg) {
    owner.runOnUiThread(() -> ErrorUtils.showErrorCodeToast(owner, errorCode));
  }

  static void applySessionItem(
      ConversationGroupSessionManagerActivity$2 callback,
      ConversationGroupSessionManagerActivity.SessionItem session) {
    callback.owner.sessionList.remove(session);
    callback.owner.adapter.notifyDataSetChanged();
    callback.owner.updateEmptyState();
  }
}
