/*
 * Fills one page of the emoji grid. Each adapter covers up to 21 cells starting at startIndex,
 * draws emoji images from ChatEmojiManager, and puts a delete button in the last cell.
 */
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.netease.yunxin.kit.chatkit.emoji.ChatEmojiManager;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatEmojiItemLayoutBinding;

public class EmojiAdapter extends BaseAdapter {

  private final Context context;
  private final int startIndex;

  public EmojiAdapter(Context context, int startIndex) {
    this.context = context;
    this.startIndex = startIndex;
  }

  @Override
  public int getCount() {
    int maxIndex = ChatEmojiManager.INSTANCE.getDisplayCount();
    // The +1 adds a cell for the delete button. For example, with 30 display emojis and startIndex
    // 21, this gives 10 cells: indices 21 to 29 are emojis and index 30 is delete.
    return Math.min(maxIndex - startIndex + 1, 21);
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return startIndex + position;
  }

  @SuppressLint({"ViewHolder", "InflateParams"})
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new binding is inflated on every call; convertView is ignored.
    ChatEmojiItemLayoutBinding binding =
        ChatEmojiItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    RelativeLayout view = binding.getRoot();
    ChatEmojiManager emojiManager = ChatEmojiManager.INSTANCE;
    int maxIndex = emojiManager.getDisplayCount();
    int index = startIndex + position;
    // Position 20 is the delete cell on a full page. The index equal to maxIndex is the delete
    // cell on a shorter final page.
    if (position == 20 || index == maxIndex) {
      // Last location is Delete button
      binding.ivEmoji.setBackgroundResource(R.drawable.ic_chat_emoji_del);
    } else if (index < maxIndex) {
      binding.ivEmoji.setBackground(emojiManager.getDisplayDrawable(index));
    }
    return view;
  }
}
