/*
 * Click listener that holds an activity and a kind code and, on each click, calls one of two
 * static methods of ConversationGroupSessionManagerActivity with that activity and the clicked
 * view.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationGroupSessionManagerActivity activity;

    public ActivityClickListener(
            ConversationGroupSessionManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ConversationGroupSessionManagerActivity activity = this.activity;
        // Kind 0 calls forwardBackClick. Every other value, not just 1, falls through to
        // forwardAddClick.
        switch (kind) {
            case 0:
                ConversationGroupSessionManagerActivity.forwardBackClick(activity, view);
                return;
            default:
                ConversationGroupSessionManagerActivity.forwardAddClick(activity, view);
                return;
        }
    }
}
