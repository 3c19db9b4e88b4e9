package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.netease.yunxin.kit.chatkit.emoji.ChatEmojiManager;

/**
 * The input bar's emoji panel, hidden until the emoji action opens it: the emoji in pages of
 * twenty ({@link EmojiAdapter}), each page ending with the delete cell.
 */
public class EmojiPickerView extends LinearLayout {
  /** What a tap on a page's delete cell hands the listener. */
  public static final String DELETE_KEY = "/DEL";
  private static final int PAGE_SIZE = 20;
  private static final int COLUMNS = 7;

  public EmojiPickerView(Context context) {
    this(context, null);
  }

  public EmojiPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setVisibility(GONE);
  }

  /** Fills the pages once; taps go to the listener. */
  public void show(IEmojiSelectedListener listener) {
    if (getChildCount() == 0) {
      int count = ChatEmojiManager.INSTANCE.getDisplayCount();
      for (int start = 0; start < count; start += PAGE_SIZE) {
        int pageStart = start;
        GridView page = new GridView(getContext());
        page.setNumColumns(COLUMNS);
        page.setAdapter(new EmojiAdapter(getContext(), pageStart));
        page.setOnItemClickListener(
            (parent, view, position, id) -> {
              String key = ChatEmojiManager.INSTANCE.getDisplayText(pageStart + position);
              listener.onEmojiSelected(position == PAGE_SIZE || key == null ? DELETE_KEY : key);
            });
        addView(page);
      }
    }
    setVisibility(VISIBLE);
  }
}
