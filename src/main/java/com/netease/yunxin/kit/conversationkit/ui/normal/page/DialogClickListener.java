/*
 * Dialog button listener that keeps an activity, an item and a kind code. It forwards each button
 * press, with the dialog and the pressed button's which value, to a static handler on one of two
 * activities. The activity is stored as AppCompatActivity, so the cast to the concrete activity
 * happens only when a button is pressed.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final Object item;

    public DialogClickListener(
            AppCompatActivity activity, Object item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object item = this.item;
        AppCompatActivity activity = this.activity;
        // Kind 0 needs a ConversationGroupSessionManagerActivity and a SessionItem. Any other kind
        // needs a ConversationGroupConversationsActivity and a ConversationBean.
        switch (kind) {
            case 0:
                ConversationGroupSessionManagerActivity.forwardRemoveConfirmed(
                        (ConversationGroupSessionManagerActivity) activity,
                        (ConversationGroupSessionManagerActivity.SessionItem) item,
                        dialog,
                        which);
                return;
            default:
                ConversationGroupConversationsActivity.onConversationDialogClick(
                        (ConversationGroupConversationsActivity) activity,
                        (ConversationBean) item,
                        dialog,
                        which);
                return;
        }
    }
}
