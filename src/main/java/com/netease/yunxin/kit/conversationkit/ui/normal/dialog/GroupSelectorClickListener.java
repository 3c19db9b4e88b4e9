/*
 * Maps a click on the GroupSelectorDialog to one of its two static entry points. Type 0 closes the
 * dialog, and any other type runs new-group creation. GroupSelectorDialog creates one instance
 * with type 0 for the close icon and one with type 1 for the create row.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.dialog;

import android.view.View;

// 分组选择弹窗的点击事件处理器（按钮、新建分组等）
public final class GroupSelectorClickListener implements View.OnClickListener {
    public final int type; // 标识不同的点击事件类型
    public final GroupSelectorDialog dialog; // 关联的对话框实例

    public GroupSelectorClickListener(GroupSelectorDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // 关闭按钮点击 → 关闭对话框
                GroupSelectorDialog.onCloseClicked(dialog, v);
                break;
            // Any non-zero type lands here, not only 1.
            default:
                // 新建分组按钮点击 → 调用对话框的创建分组方法
                GroupSelectorDialog.onCreateGroupClicked(dialog, v);
                break;
        }
    }
}
