/*
 * Routes a LiveData emission to ChatForwardBaseActivity: type 0 sends it to the static
 * onForwardResult, and any other value, negative included, goes to the activity's
 * onAttachmentUpdateProgress. The emitted value is cast to FetchResult, so any other payload
 * throws ClassCastException.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

public final class ChatForwardResultObserver implements Observer {
    public final int type;
    public final ChatForwardBaseActivity activity;

    public ChatForwardResultObserver(ChatForwardBaseActivity chatForwardBaseActivity, int i) {
        this.type = i;
        this.activity = chatForwardBaseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.type != 0) {
            this.activity.onAttachmentUpdateProgress((FetchResult) obj);
        } else {
            ChatForwardBaseActivity.onForwardResult(this.activity, (FetchResult) obj);
        }
    }
}
