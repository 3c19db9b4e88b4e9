/*
 * Pages through local conversations the same way the cloud callback does. Each page is appended to
 * one list shared by the whole chain of callbacks, and loadAllLocalConversations is asked for the
 * next page from the returned offset until the result reports it is finished. The complete list is
 * then bound on the UI thread. An error clears both item lists and refreshes the empty view.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.conversation.result.V2NIMLocalConversationResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

class ConversationGroupPickSessionsActivity$3 implements FetchCallback<V2NIMLocalConversationResult> {
  final ConversationGroupPickSessionsActivity owner;
  final List acc;
  public ConversationGroupPickSessionsActivity$3( ConversationGroupPickSessionsActivity activity, List accumulated) { 
          owner = activity;
          acc = accumulated; }

  static void bindLocalResult(ConversationGroupPickSessionsActivity$3 callback, List all) {
    callback.owner.bindLocalConversationList(all);
  }

  @Override
            public void onSuccess(@Nullable V2NIMLocalConversationResult data) {
              if (data != null && data.getConversationList() != null) {
                acc.addAll(data.getConversationList());
              }
              // Treating a null result as finished ends the chain instead of dereferencing it for
              // an offset.
              if (data == null || data.isFinished()) {
                owner.runOnUiThread(
                    new Runnable() {
                      public void run() {
                        owner.bindLocalConversationList(acc);
                      }
                    });
              } else {
                owner.loadAllLocalConversations(acc, data.getOffset());
              }
            }

  @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
              // Views and the adapter are touched here, so the work is posted to the UI thread;
              // any pages already in acc are discarded.
              owner.runOnUiThread(
                  new Runnable() {
                    public void run() {
                      owner.allSessionItems.clear();
                      owner.displayedSessionItems.clear();
                      owner.updateListVisibility();
                    }
                  });
            }}
