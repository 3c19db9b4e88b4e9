/*
 * Deferred task that passes one stored Uri to a ChatBaseFragment helper, so the Uri is handled on
 * whatever thread runs it.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import android.net.Uri;

public final class ChatBaseUriRunnable implements Runnable {
    public final int type;
    public final ChatBaseFragment fragment;
    public final Uri uri;

    public ChatBaseUriRunnable(ChatBaseFragment fragment, Uri uri, int type) {
        this.type = type;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final void run() {
        int taskType = this.type;
        Uri targetUri = uri;
        ChatBaseFragment fragment = this.fragment;
        // Type 0 goes to the media handler, and every other value, not only 1, goes to the file
        // handler.
        switch (taskType) {
            case 0:
                ChatBaseFragment.handlePickedMediaUri(fragment, targetUri);
                return;
            default:
                ChatBaseFragment.handlePickedFileUri(fragment, targetUri);
                return;
        }
    }
}
