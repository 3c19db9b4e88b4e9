/*
 * Routes a click to one of three handlers chosen by the constructor's type. Type 0 closes and type
 * 1 starts group creation on a GroupSelectorBottomSheet. Any other value treats target as a
 * GroupViewHolder row. The target must match the type, or the cast throws ClassCastException.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.dialog;

import android.view.View;

// 分组选择底部弹窗及分组列表项的点击事件处理器
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Both values are final, so a listener's route is fixed once it is built.
     */
    public BottomSheetClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                GroupSelectorBottomSheet.onCloseClicked((GroupSelectorBottomSheet) target, v);
                break;
            case 1:
                GroupSelectorBottomSheet.onCreateGroupClicked((GroupSelectorBottomSheet) target, v);
                break;
            // This covers every type other than 0 and 1, not only 2.
            default:
                // 处理 RecyclerView 的点击
                GroupSelectorAdapter.GroupViewHolder holder = (GroupSelectorAdapter.GroupViewHolder) target;
                GroupSelectorAdapter.GroupViewHolder.onItemClicked(holder, v);
        }
    }
}
