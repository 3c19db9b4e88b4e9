/*
 * Forwards each LiveData emission to one ChatPinBaseActivity handler, picked by the type fixed at
 * construction, so one class serves several different observers. Types 0 to 4 map to the pin list,
 * pin removal, pin addition, message deletion and message revoke handlers, and each receives the
 * activity with the value cast to FetchResult.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

public final class ChatPinResultObserver implements Observer {
    public final int type;
    public final ChatPinBaseActivity activity;

    public ChatPinResultObserver(ChatPinBaseActivity chatPinBaseActivity, int i) {
        this.type = i;
        this.activity = chatPinBaseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ChatPinBaseActivity.onPinListResult(this.activity, (FetchResult) obj);
                return;
            case 1:
                ChatPinBaseActivity.onRemovePinResult(this.activity, (FetchResult) obj);
                return;
            case 2:
                ChatPinBaseActivity.onAddPinResult(this.activity, (FetchResult) obj);
                return;
            case 3:
                ChatPinBaseActivity.onMessageDeleteResult(this.activity, (FetchResult) obj);
                return;
            case 4:
                ChatPinBaseActivity.onMessageRevokeResult(this.activity, (FetchResult) obj);
                return;
            // Any type outside 0 to 4, for example 5 or -1, lands here and reports attachment
            // progress through the activity's instance method.
            default:
                this.activity.onAttachmentUpdateProgress((FetchResult) obj);
                return;
        }
    }
}
