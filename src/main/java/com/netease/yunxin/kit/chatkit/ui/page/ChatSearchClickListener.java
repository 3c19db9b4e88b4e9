/*
 * Click listener that sends a click to ChatSearchBaseActivity's back handler when type is 0 and to
 * its clear handler for any other type, passing the clicked view along with the activity.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.view.View;

public final class ChatSearchClickListener implements View.OnClickListener {
    public final int type;
    public final ChatSearchBaseActivity activity;

    public ChatSearchClickListener(ChatSearchBaseActivity chatSearchBaseActivity, int i) {
        this.type = i;
        this.activity = chatSearchBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            ChatSearchBaseActivity.onClearClick(this.activity, view);
        } else {
            ChatSearchBaseActivity.onBackClick(this.activity, view);
        }
    }
}
