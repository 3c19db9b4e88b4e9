/*
 * Runnable that carries a callback, a kind code and a target, and when run hands the target to one
 * of three static methods. It casts both the callback and the target to the types that method
 * needs. A callback or target of the wrong type for its kind fails with ClassCastException when
 * run, not when built.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final FetchCallback callback;
    public final Object target;

    public CallbackRunnable(
            FetchCallback callback, int kind, Object target) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        FetchCallback callback = this.callback;
        // Kinds 0 and 1 expect a List target. Any other kind expects a SessionItem.
        switch (kind) {
            case 0:
                ConversationGroupPickSessionsActivity$2.bindCloudResult(
                        (ConversationGroupPickSessionsActivity$2) callback, (List) target);
                return;
            case 1:
                ConversationGroupPickSessionsActivity$3.bindLocalResult(
                        (ConversationGroupPickSessionsActivity$3) callback, (List) target);
                return;
            default:
                ConversationGroupSessionManagerActivity$2.applySessionItem(
                        (ConversationGroupSessionManagerActivity$2) callback,
                        (ConversationGroupSessionManagerActivity.SessionItem) target);
                return;
        }
    }
}
