/*
 * LiveData observer that casts each emitted value to FetchResult. It forwards the result, with the
 * stored fragment, to one of nine ConversationBaseFragment result handlers picked by the kind
 * code. Each instance serves one stream, so its kind must match what that LiveData emits.
 */
package com.netease.yunxin.kit.conversationkit.ui.page;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

public final class FetchResultObserver implements Observer {
  public final int kind;
  public final ConversationBaseFragment fragment;

  public FetchResultObserver(
      ConversationBaseFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    int kind = this.kind;
    ConversationBaseFragment fragment = this.fragment;
    FetchResult result = (FetchResult) value;
    // Kinds 0 to 7 each map to a fixed handler: query, change, delete, stick, add, unread count,
    // user info and friend info. Any other value goes to onTeamInfoResult.
    switch (kind) {
      case 0:
        ConversationBaseFragment.onQueryResult(fragment, result);
        return;
      case 1:
        ConversationBaseFragment.onChangeResult(fragment, result);
        return;
      case 2:
        ConversationBaseFragment.onDeleteResult(fragment, result);
        return;
      case 3:
        ConversationBaseFragment.onStickResult(fragment, result);
        return;
      case 4:
        ConversationBaseFragment.onAddResult(fragment, result);
        return;
      case 5:
        ConversationBaseFragment.onUnreadCountResult(fragment, result);
        return;
      case 6:
        ConversationBaseFragment.onUserInfoResult(fragment, result);
        return;
      case 7:
        ConversationBaseFragment.onFriendInfoResult(fragment, result);
        return;
      default:
        ConversationBaseFragment.onTeamInfoResult(fragment, result);
        return;
    }
  }
}
