/*
 * Holds one static refresh callback and posts it to the main thread on request. Registering a new
 * callback replaces the old one, and null clears it.
 */
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * 收藏表情变更后，通知表情面板重新刷新。
 */
public final class EmojiFavoriteUiNotifier {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    @Nullable
    private static Runnable panelRefreshAction;

    private EmojiFavoriteUiNotifier() {
    }

    public static void setPanelRefreshHandler(@Nullable Runnable action) {
        panelRefreshAction = action;
    }

    /**
     * 任意线程调用，会在主线程执行已注册的刷新回调。
     */
    public static void requestPanelRefresh() {
        // Reading the field once keeps a concurrent clear from posting null after the check.
        Runnable r = panelRefreshAction;
        if (r == null) {
            return;
        }
        MAIN.post(r);
    }
}
