/*
 * Click listener for WatchBaseActivity: type 0 routes the click to onCloseClick and any other type
 * to onDownloadClick, and each handler receives the activity and the clicked view.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.view.View;

public final class WatchClickListener implements View.OnClickListener {
    public final int type;
    public final WatchBaseActivity activity;

    public WatchClickListener(WatchBaseActivity watchBaseActivity, int i) {
        this.type = i;
        this.activity = watchBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            WatchBaseActivity.onDownloadClick(this.activity, view);
        } else {
            WatchBaseActivity.onCloseClick(this.activity, view);
        }
    }
}
