/*
 * Stateless click listener that passes every clicked view straight to
 * SessionAdapter.forwardItemClick, so one instance can serve many views.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.view.View;

public final class SessionAdapterClickListener implements View.OnClickListener {
    public SessionAdapterClickListener() {}

    @Override
    public final void onClick(View view) {
        ConversationGroupSessionManagerActivity.SessionAdapter.forwardItemClick(view);
    }
}
