/*
 * Fetch callback that rebuilds the fragment's pinned-message top bar list. On success it replaces
 * pinnedTopBarAsc with the results sorted by pin time, resets the rotation index and then binds
 * the bar on the UI thread. On error it only logs.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ChatBaseFragment$2 implements FetchCallback<List<IMMessageInfo>> {
    final ChatBaseFragment fragment;

    public ChatBaseFragment$2(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static int comparePinTime(IMMessageInfo info, IMMessageInfo other) {
        return compareByPinTime(info, other);
    }

    // Ascending order by pin time
    private static int compareByPinTime(IMMessageInfo info, IMMessageInfo other) {
        // Long.compare gives ascending order, so pin times 300 and 100 sort as 100 then 300 and
        // the earliest-pinned message comes first.
        return Long.compare(ChatBaseFragment.pinTimeForSort(info), ChatBaseFragment.pinTimeForSort(other));
    }

    private void bindPinTopBarIfReady() {
        ChatBaseFragment chatFragment = fragment;
        // Binding is skipped while the view binding is null, but the list and index are still
        // updated.
        if (chatFragment.topMessageViewBinding != null) {
            chatFragment.bindPinTopBarUi();
        }
    }

    @Override
    public void onError(int code, @Nullable String errorMsg) {
        androidx.recyclerview.widget.SharedHelpers.logError("refreshPinTopBar onError:", code, "ChatKit-UI", "ChatBaseFragment");
    }

    @Override
    public void onSuccess(@Nullable List<IMMessageInfo> list) {
        // Results arriving after the fragment is detached are dropped, since requireActivity below
        // throws when there is no host activity.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.pinnedTopBarAsc.clear();
        // A null or empty result still clears the list and resets the index, leaving the bar with
        // nothing to show.
        if (list != null && !list.isEmpty()) {
            ArrayList sorted = new ArrayList<>(list);
            Collections.sort(sorted, new PinTimeComparator());
            fragment.pinnedTopBarAsc.addAll(sorted);
        }
        fragment.pinBarRotateIndex = 0;
        ChatBaseFragment$2 callback = this;
        fragment.requireActivity().runOnUiThread(() -> callback.bindPinTopBarIfReady());
    }
}
