/*
 * Shows a note-type custom chat message as a wide card with a title, a short text preview and a
 * tap action that opens the note detail screen. The base holder's addViewToMessageContainer must
 * inflate viewBinding before bindData fills it. Layout configuration stretches the content group
 * and its three child rows to the full available width, and the bubble background is swapped for a
 * single colour resource.
 */
package com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;

import com.netease.yunxin.kit.chatkit.model.CustomAttachment;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.custom.NoteMessageAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatMessageNoteViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatNoteDetailActivity;

public class ChatNoteMessageViewHolder extends FunChatBaseMessageViewHolder {

    private FunChatMessageNoteViewHolderBinding viewBinding;

    public ChatNoteMessageViewHolder(@NonNull ChatBaseMessageViewHolderBinding baseViewBinding, int viewType) {
        super(baseViewBinding, viewType);
    }

    @Override
    public void addViewToMessageContainer() {
        viewBinding = FunChatMessageNoteViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), getMessageContainer(), true);
    }

    @Override
    public void bindData(ChatMessageBean message, ChatMessageBean previousMessage) {
        super.bindData(message, previousMessage);

        // super.bindData has already run, so the shared header and footer parts are bound even
        // when this early return skips the note content.
        if (message == null || message.getMessageData() == null) return;

        CustomAttachment customAttachment = message.getMessageData().getAttachment();

        // Any other attachment type returns here and leaves the note views as they were last
        // bound.
        if (!(customAttachment instanceof NoteMessageAttachment)) return;

        NoteMessageAttachment noteAttachment = (NoteMessageAttachment) customAttachment;

        String title = noteAttachment.title;
        // If the attachment has no title, the code tries a title parsed from the message text. If
        // both are empty, the value stays empty or null, and null becomes "" before formatting.
        if (TextUtils.isEmpty(title)) {
            String rawTitle = NoteMessageAttachment.parseRawTitleFromMessageText(message.getMessageData().getMessage().getText());
            if (!TextUtils.isEmpty(rawTitle)) {
                title = rawTitle;
            }
        }
        viewBinding.noteTitle.setText(NoteMessageAttachment.formatDisplayTitle(parent.getContext(), title == null ? "" : title));

        String preview = generatePreview(noteAttachment);
        viewBinding.notePreview.setText(preview);
        // The preview row is hidden when there are no text blocks, or when the blocks trim down to
        // nothing.
        viewBinding.notePreview.setVisibility(TextUtils.isEmpty(preview) ? View.GONE : View.VISIBLE);

        // The listener is set again on each bind so that it captures the message currently shown
        // in this recycled holder.
        viewBinding.noteMessageLayout.setOnClickListener(view -> {
            launchNoteDetail(message, view);
        });
    }

    @Override
    public void onLayoutConfig(ChatMessageBean messageBean) {
        super.onLayoutConfig(messageBean);
        widenNoteMessageBubbleHorizontally();
    }

    @Override
    public void onMessageBackgroundConfig(ChatMessageBean messageBean) {
        baseViewBinding.messageContainer.setBackgroundResource(R.color.title_transfer);
    }

    /**
     * 笔记体固定为整列最大宽度。
     */
    private void applyNoteBubbleSpreadConstraints() {
        // The outer set makes the content group fill its constraints inside the root. The inner
        // set does the same for the top, container and bottom rows, so all three span the group's
        // full width.
        ConstraintSet rootSet = new ConstraintSet();
        rootSet.clone(baseViewBinding.baseRoot);
        rootSet.constrainDefaultWidth(R.id.messageContentGroup, ConstraintSet.MATCH_CONSTRAINT);
        rootSet.applyTo(baseViewBinding.baseRoot);

        ConstraintSet groupSet = new ConstraintSet();
        groupSet.clone(baseViewBinding.messageContentGroup);
        groupSet.constrainDefaultWidth(R.id.messageTopGroup, ConstraintSet.MATCH_CONSTRAINT);
        groupSet.constrainDefaultWidth(R.id.messageContainer, ConstraintSet.MATCH_CONSTRAINT);
        groupSet.constrainDefaultWidth(R.id.messageBottomGroup, ConstraintSet.MATCH_CONSTRAINT);
        groupSet.applyTo(baseViewBinding.messageContentGroup);

        // Turning clipping off lets child views draw past the container's bounds and padding.
        baseViewBinding.messageContainer.setClipChildren(false);
        baseViewBinding.messageContainer.setClipToPadding(false);
    }

    private void widenNoteMessageBubbleHorizontally() {
        applyNoteBubbleSpreadConstraints();
        // Re-apply after layout so the base layout pass does not override the widths
        baseViewBinding.baseRoot.post(() -> applyNoteBubbleSpreadConstraints());
    }

    /**
     * Joins the text blocks with newlines, skipping other block types, and stops once the joined
     * text is longer than 100 characters. The result is then trimmed and cut to 100 characters
     * plus "...". For example, text "abc", an image, then text "def" gives "abc\ndef". Two
     * 80-character text blocks reach 161 characters, stop the loop, and return 103 characters.
     */
    private String generatePreview(NoteMessageAttachment noteAttachment) {
        NoteMessageAttachment.NoteContentBlock[] blocks = noteAttachment.getContentBlocks();
        if (blocks == null || blocks.length == 0) return "";

        StringBuilder preview = new StringBuilder();
        int maxLength = 100;

        for (NoteMessageAttachment.NoteContentBlock block : blocks) {
            if (block.isText()) {
                // The newline separator counts toward the length checked against maxLength.
                if (preview.length() > 0) preview.append("\n");
                preview.append(block.data);

                if (preview.length() > maxLength) {
                    break;
                }
            }
        }

        // Trimming happens before the cut, so leading and trailing whitespace does not use up the
        // 100 characters.
        String result = preview.toString().trim();
        if (result.length() > maxLength) {
            result = result.substring(0, maxLength) + "...";
        }

        return result;
    }

    private void launchNoteDetail(ChatMessageBean message, View view) {
        Intent intent = new Intent(parent.getContext(), ChatNoteDetailActivity.class);
        // The underlying message object is passed under the "extra_note_message" key, not the
        // wrapper bean.
        intent.putExtra("extra_note_message", message.getMessageData().getMessage());
        parent.getContext().startActivity(intent);
    }
}
