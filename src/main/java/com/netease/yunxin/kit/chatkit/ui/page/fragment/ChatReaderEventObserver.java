/*
 * Observer bound to a ChatReaderBaseFragment and an integer type, forwarding each observed value
 * to one of two static fragment helpers.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

public final class ChatReaderEventObserver implements Observer {
    public final int type;
    public final ChatReaderBaseFragment fragment;

    public ChatReaderEventObserver(ChatReaderBaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        int eventType = this.type;
        ChatReaderBaseFragment fragment = this.fragment;
        // Type 0 expects an IMTeamMsgAckInfo. Any other type is cast to FetchResult, so a source
        // emitting anything else fails with ClassCastException.
        switch (eventType) {
            case 0:
                ChatReaderBaseFragment.onTeamMessageAck(fragment, (IMTeamMsgAckInfo) o);
                return;
            default:
                ChatReaderBaseFragment.onReaderFetchResult(fragment, (FetchResult) o);
                return;
        }
    }
}
