/*
 * Observer that hands each emitted value, cast to FetchResult, to ChatSearchBaseActivity: type 0
 * goes to onSearchResult, and every other type goes to onUserInfoResult.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

public final class ChatSearchResultObserver implements Observer {
    public final int type;
    public final ChatSearchBaseActivity activity;

    public ChatSearchResultObserver(ChatSearchBaseActivity chatSearchBaseActivity, int i) {
        this.type = i;
        this.activity = chatSearchBaseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The check is type != 0, so a type of 1 and a type of 7 both reach the user-info handler.
        if (this.type != 0) {
            ChatSearchBaseActivity.onUserInfoResult(this.activity, (FetchResult) obj);
        } else {
            ChatSearchBaseActivity.onSearchResult(this.activity, (FetchResult) obj);
        }
    }
}
