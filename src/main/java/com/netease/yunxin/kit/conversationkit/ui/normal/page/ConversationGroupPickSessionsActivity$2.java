/*
 * Pages through cloud conversations for the pick-sessions activity. Each successful page is
 * appended to a list that every callback in the chain shares. While the result is not finished,
 * the owner fetches the next page from the returned offset, building a new callback around the
 * same list. When the result is finished or null, the whole list is bound on the UI thread; on
 * error both item lists are cleared instead.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

class ConversationGroupPickSessionsActivity$2 implements FetchCallback<V2NIMConversationResult> {
  final ConversationGroupPickSessionsActivity owner;
  final List acc;
  public ConversationGroupPickSessionsActivity$2( ConversationGroupPickSessionsActivity activity, List accumulated) { 
          owner = activity;
          acc = accumulated; }

  static void bindCloudResult(ConversationGroupPickSessionsActivity$2 callback, List all) {
    callback.owner.bindCloudConversationList(all);
  }

  @Override
            public void onSuccess(@Nullable V2NIMConversationResult data) {
              if (data != null && data.getConversationList() != null) {
                acc.addAll(data.getConversationList());
              }
              // A null result counts as the end, so paging stops rather than asking for a next
              // offset it does not have.
              if (data == null || data.isFinished()) {
                owner.runOnUiThread(
                    new Runnable() {
                      public void run() {
                        owner.bindCloudConversationList(acc);
                      }
                    });
              } else {
                owner.loadAllCloudConversations(acc, data.getOffset());
              }
            }

  @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
              // Pages gathered so far are dropped; the cleared allSessionItems makes
              // updateListVisibility show the empty-list tip.
              owner.runOnUiThread(
                  new Runnable() {
                    public void run() {
                      owner.allSessionItems.clear();
                      owner.displayedSessionItems.clear();
                      owner.updateListVisibility();
                    }
                  });
            }}
