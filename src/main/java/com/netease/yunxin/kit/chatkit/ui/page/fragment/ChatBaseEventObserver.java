/*
 * Routes observed values into a ChatBaseFragment. Each instance is bound to one fragment and one
 * integer type. Every value passed to onChanged is cast to the payload that type expects and
 * handed to the matching fragment handler, so one class serves many observed streams, told apart
 * only by the type given at construction.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

public final class ChatBaseEventObserver implements Observer {
    /**
     * Fixed at construction, this picks the single handler that every later value goes to, so the
     * number passed in must match the payload type the observed source emits.
     */
    public final int type;
    public final ChatBaseFragment fragment;

    public ChatBaseEventObserver(ChatBaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // Dispatches the observed value to the fragment handler selected by type
    @Override
    public final void onChanged(Object o) {
        int eventType = type;
        ChatBaseFragment fragment = this.fragment;
        switch (eventType) {
            case 0:
                fragment.onLoadMessage((FetchResult) o);
                return;
            case 1:
                fragment.onAddPin((Pair) o);
                return;
            case 2:
                fragment.onRemovePin((String) o);
                return;
            case 3:
                fragment.onDeleteMessage((FetchResult) o);
                return;
            case 4:
                fragment.onExitChat((Boolean) o);
                return;
            case 5:
                fragment.onReceiveMessage((FetchResult) o);
                return;
            case 6:
                ChatBaseFragment.onBooleanEvent(fragment, (Boolean) o);
                return;
            case 7:
                fragment.onMessageUpdate((FetchResult) o);
                return;
            case 8:
                fragment.onPinedMessageListChange((FetchResult) o);
                return;
            case 9:
                fragment.onSentMessage((FetchResult) o);
                return;
            case 10:
                fragment.onAttachmentUpdateProgress((FetchResult) o);
                return;
            case 11:
                fragment.onRevokeMessage((FetchResult) o);
                return;
            case 12:
                fragment.onUserInfoChanged((FetchResult) o);
                return;
            case 13:
                fragment.onQueryPinMessage((FetchResult) o);
                return;
            case 14:
                ChatBaseFragment.onExtraFetchResult(fragment, (FetchResult) o);
                return;
            // Any type outside 0 to 14 lands here and is cast to FetchResult, so type 15 with a
            // FetchResult reaches onDefaultFetchResult. In every case a payload of the wrong class
            // fails the cast with ClassCastException before any handler runs.
            default:
                ChatBaseFragment.onDefaultFetchResult(fragment, (FetchResult) o);
                return;
        }
    }
}
