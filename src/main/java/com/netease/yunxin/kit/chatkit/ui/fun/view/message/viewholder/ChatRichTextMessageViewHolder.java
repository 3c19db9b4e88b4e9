/*
 * Shows a rich-text custom message as a title plus an optional body, with links, email addresses
 * and phone numbers made clickable. While a body is present, a long press opens a text-selection
 * menu through the shared SelectableTextHelper. Selection changes go to the item click listener. A
 * plain click either dismisses the selection or, in multi-select mode, goes through the same menu
 * path, which does nothing in that mode.
 */
package com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.model.CustomAttachment;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatMessageRichTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.textSelectionHelper.SelectableTextHelper;

public class ChatRichTextMessageViewHolder extends FunChatBaseMessageViewHolder {

    protected FunChatMessageRichTextViewHolderBinding viewBinding;

    public ChatRichTextMessageViewHolder(
            @NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
        super(baseViewBinding, viewType);
    }

    @Override
    public void addViewToMessageContainer() {
        viewBinding = FunChatMessageRichTextViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), getMessageContainer(), true);
    }

    @Override
    public void bindData(ChatMessageBean messageBean, ChatMessageBean previousMessageBean) {
        super.bindData(messageBean, previousMessageBean);
        // Nothing is bound beyond the base parts when the bean or its data is missing. A
        // non-rich-text attachment also returns early.
        if (messageBean != null && messageBean.getMessageData() != null) {
            CustomAttachment customAttachment = messageBean.getMessageData().getAttachment();
            RichTextAttachment attachment = null;
            if (customAttachment instanceof RichTextAttachment) {
                attachment = (RichTextAttachment) customAttachment;
            } else {
                return;
            }
            if (attachment != null) {
                viewBinding.messageTitle.setText(attachment.title);
                // When the body is empty, the content view is hidden and no selection or click
                // listeners are attached during this bind.
                if (TextUtils.isEmpty(attachment.body)) {
                    viewBinding.messageContent.setVisibility(View.GONE);
                } else {
                    viewBinding.messageContent.setVisibility(View.VISIBLE);
                    // The body reaches messageContent through MessageHelper.identifyExpression,
                    // together with the message, instead of a plain setText.
                    MessageHelper.identifyExpression(viewBinding.getRoot().getContext(), viewBinding.messageContent, attachment.body,
                            messageBean.getMessageData().getMessage());
                    // The helper is one shared instance. The listener registered here routes
                    // selection changes to this holder's dispatchTextSelected.
                    SelectableTextHelper.getInstance().setSelectableOnChangeListener((view, position, item, textSelected, action) -> dispatchTextSelected(view, position, item, textSelected, action));
                    viewBinding.getRoot().setOnLongClickListener(view -> showSelectMenu(messageBean, view));
                    // Click behaviour is fixed by the value of isMultiSelect at bind time, so a
                    // mode change only takes effect after rebinding.
                    if (!isMultiSelect) {
                        viewBinding.getRoot().setOnClickListener(new DismissSelectionClickListener());
                    } else {
                        viewBinding.getRoot().setOnClickListener(view -> showSelectMenu(messageBean, view));
                    }
                }
                // Link detection runs on both views even when the content view is hidden.
                Linkify.addLinks(viewBinding.messageContent, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                Linkify.addLinks(viewBinding.messageTitle, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            }
        }
    }

    /**
     * 文本选中事件
     *
     * @param view     文本框所在的view
     * @param selected 选中的文本
     */
    private void dispatchTextSelected(View view, int position, ChatMessageBean item, CharSequence selected, boolean action) {
        // Nothing is forwarded when no item click listener is set. The selected text is passed on
        // as a String.
        if (itemClickListener != null) {
            itemClickListener.onTextSelected(view, position, item, selected.toString(), action);
        }
    }

    /**
     * 显示文本选择菜单
     */
    private boolean showSelectMenu(ChatMessageBean item, View anchor) {
        // In multi-select mode this returns true, which consumes a long press without showing a
        // menu. Otherwise it returns false, so the long press is not consumed.
        if (isMultiSelect) {
            return true;
        }
        // The menu is anchored to messageContent's current text Layout and the holder's position.
        // Layout is null until the text has been laid out.
        SelectableTextHelper.getInstance().showSelectView(viewBinding.messageContent, viewBinding.messageContent.getLayout(), position, item);
        return false;
    }

    /**
     * 隐藏菜单
     */
    private static void hideSelectMenu(View anchor) {
        // Dismisses the shared helper's selection regardless of which view was tapped.
        SelectableTextHelper.getInstance().dismiss();
    }

    /**
     * 点击空白处取消选择功能
     */
    private class DismissSelectionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View anchor) {
            hideSelectMenu(anchor);
        }
    }
}
