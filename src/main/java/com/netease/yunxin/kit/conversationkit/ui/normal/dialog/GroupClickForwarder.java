/*
 * Adapts the adapter's group-click callback to one of two dialogs. Type 0 sends the pick to
 * GroupSelectorBottomSheet. Every other type sends it to GroupSelectorDialog. The dialog passed in
 * must be the class that matches the type, or the cast fails at click time.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.dialog;

import android.app.Dialog;

// 分组列表项点击回调转发
public final class GroupClickForwarder implements GroupSelectorAdapter.OnGroupClickListener {
    public final int type;
    public final Dialog dialog;

    // type 为 0 时 dialog 为 GroupSelectorBottomSheet，否则为 GroupSelectorDialog
    public GroupClickForwarder(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onGroupClick(String groupId, String groupName) {
        // GroupSelectorDialog builds this forwarder with type 1, so its picks take the default
        // branch.
        switch (type) {
            case 0:
                GroupSelectorBottomSheet.onGroupPicked((GroupSelectorBottomSheet) dialog, groupId, groupName);
                break;
            default:
                GroupSelectorDialog.onGroupPicked((GroupSelectorDialog) dialog, groupId, groupName);
                break;
        }
    }
}
