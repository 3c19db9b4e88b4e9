/*
 * Click listener that pairs a kind code with one target object and routes each click to a static
 * handler. It passes the handler the target, cast to the type that handler takes, plus the clicked
 * view. The kind decides the target's type, so the two must be chosen together when the listener
 * is built.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.view.View;

import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(
            int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 2 each have their own handler. Any other value goes to
        // ConversationGroupCreateNameActivity.
        switch (kind) {
            case 0:
                ConversationGroupPickSessionsActivity.SessionsAdapter.onItemClick(
                        (ConversationGroupPickSessionsActivity.SessionsAdapter.Holder) target,
                        view);
                return;
            case 1:
                ConversationFragment.onConfigViewClick((ConversationUIConfig) target, view);
                return;
            case 2:
                ConversationGroupConversationsActivity.onViewClick(
                        (ConversationGroupConversationsActivity) target, view);
                return;
            default:
                ConversationGroupCreateNameActivity.onViewClick(
                        (ConversationGroupCreateNameActivity) target, view);
                return;
        }
    }
}
