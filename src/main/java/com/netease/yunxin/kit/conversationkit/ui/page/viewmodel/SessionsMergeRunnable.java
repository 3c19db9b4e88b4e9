/*
 * Runnable that captures a view model, group id, id set, item list, mode and fetch result when
 * built. When run, it passes all six unchanged to ConversationViewModel.mergeSessionResult, so the
 * merge can be posted and performed later.
 */
package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SessionsMergeRunnable implements Runnable {
  public final ConversationViewModel viewModel;

  public final String groupId;

  public final Set ids;

  public final List items;

  public final int mode;

  public final FetchResult result;

  public SessionsMergeRunnable(
      ConversationViewModel viewModel,
      String groupId,
      HashSet ids,
      List items,
      int mode,
      FetchResult result) {
    this.viewModel = viewModel;
    this.groupId = groupId;
    this.ids = ids;
    this.items = items;
    this.mode = mode;
    this.result = result;
  }

  @Override
  public final void run() {
    ConversationViewModel.mergeSessionResult(
        viewModel, groupId, ids, items, mode, result);
  }
}
