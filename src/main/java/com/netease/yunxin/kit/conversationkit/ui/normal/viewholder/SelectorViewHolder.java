/*
 * Row holder for a selectable conversation list. Binding shows the avatar and name and installs
 * click handlers that toggle a checkbox and report the change to the base class's itemListener.
 * Long presses go to the same listener with the bound position.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.databinding.SelectorViewHolderLayoutBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

public class SelectorViewHolder extends BaseViewHolder<ConversationBean> {
    public SelectorViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    private SelectorViewHolderLayoutBinding viewBinding;

    /**
     * Only this constructor sets viewBinding. onBindData dereferences it, so a holder built from
     * the ViewGroup constructor alone cannot be bound.
     */
    public SelectorViewHolder(@NonNull SelectorViewHolderLayoutBinding optionLayoutBinding) {
        this(optionLayoutBinding.getRoot());
        this.viewBinding = optionLayoutBinding;
    }

    @Override
    public void onBindData(final ConversationBean data, final int position) {
        // bind data to view holder
        viewBinding
                .avatarView
                .setData(
                        data.infoData.getAvatar(),
                        data.infoData.getName(),
                        AvatarColor.avatarColor(data.infoData.getConversationId()));
        viewBinding.conversationNameTv.setText(data.infoData.getName());
        // Listeners are replaced on every bind, so the lambdas capture this row's current bean and
        // position rather than those of a recycled row.
        viewBinding.rootView.setOnClickListener(
                v -> {
                    onRootClick(data, v);
                });
        viewBinding.rootView.setOnLongClickListener(
                v -> {
                    return onRootLongClick(data, position, v);
                });
    }

    private void onRootClick(ConversationBean bean, View view) {
        // The checkbox is flipped before the listener is told, so the reported value is the new
        // state. For example, going from unchecked to checked reports 1.
        viewBinding.conversationSelectorCb.setChecked(!viewBinding.conversationSelectorCb.isChecked());
        if (itemListener != null) {
            // 1 when the item is now checked, 0 otherwise
            itemListener.onClick(
                    view,
                    bean,
                    viewBinding.conversationSelectorCb.isChecked() ? 1 : 0);
        }
    }

    private boolean onRootLongClick(ConversationBean bean, int position, View view) {
        if (itemListener != null) {
            return itemListener.onLongClick(view, bean, position);
        }
        return false;
    }
}
