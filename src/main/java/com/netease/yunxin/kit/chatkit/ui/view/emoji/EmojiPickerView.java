package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.yunxin.kit.chatkit.emoji.ChatEmojiManager;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.utils.SizeUtils;

/**
 * The input bar's emoji panel; hidden until the emoji entry opens it. It pages the emoji through
 * {@link EmojiAdapter} (twenty a page and a delete cell) and, on its second tab, the favourite
 * stickers through {@link FavoriteStickerView}.
 */
public class EmojiPickerView extends LinearLayout {

  /** The key handed to {@link IEmojiSelectedListener#onEmojiSelected} for the delete cell. */
  public static final String DELETE_KEY = "/DEL";

  private static final int EMOJI_PER_PAGE = 20;

  private final ViewPager emojiPager;
  private final LinearLayout pageNumberLayout;
  private IEmojiSelectedListener listener;
  private FavoriteStickerView favoriteStickerView;

  public EmojiPickerView(Context context) {
    this(context, null);
  }

  public EmojiPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setVisibility(GONE);
    emojiPager = new ViewPager(context);
    emojiPager.setId(View.generateViewId());
    addView(emojiPager, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(180f)));
    pageNumberLayout = new LinearLayout(context);
    addView(pageNumberLayout);
    // The tabs under the grid, each a 40dp-high cell.
    LinearLayout tabs = new LinearLayout(context);
    int tabHeight = SizeUtils.dp2px(40f);
    int padding = SizeUtils.dp2px(10f);
    ImageView emojiTab = new ImageView(context);
    emojiTab.setImageDrawable(ChatEmojiManager.INSTANCE.getDisplayDrawable(0));
    emojiTab.setPadding(padding, padding, padding, padding);
    emojiTab.setOnClickListener(v -> showEmoji());
    tabs.addView(emojiTab, new LayoutParams(SizeUtils.dp2px(56f), tabHeight));
    TextView favoriteTab = new TextView(context);
    favoriteTab.setText(R.string.chat_collection_title);
    favoriteTab.setGravity(Gravity.CENTER);
    favoriteTab.setPadding(padding, 0, padding, 0);
    favoriteTab.setOnClickListener(v -> favoriteStickerView.show());
    tabs.addView(favoriteTab, new LayoutParams(LayoutParams.WRAP_CONTENT, tabHeight));
    addView(tabs);
  }

  /** Binds the panel to the listener that takes the chosen emoji and stickers; shows the emoji. */
  public void show(IEmojiSelectedListener listener) {
    setVisibility(VISIBLE);
    this.listener = listener;
    favoriteStickerView =
        new FavoriteStickerView(getContext(), listener, emojiPager, pageNumberLayout);
    showEmoji();
  }

  private void showEmoji() {
    emojiPager.clearOnPageChangeListeners();
    pageNumberLayout.removeAllViews();
    emojiPager.setAdapter(new EmojiPagerAdapter());
  }

  private class EmojiPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      // The delete cell follows the last emoji, so a full last page adds one page for it.
      return ChatEmojiManager.INSTANCE.getDisplayCount() / EMOJI_PER_PAGE + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      int startIndex = position * EMOJI_PER_PAGE;
      GridView gridView = new GridView(getContext());
      gridView.setNumColumns(7);
      gridView.setSelector(R.drawable.emoji_item_selector);
      gridView.setAdapter(new EmojiAdapter(getContext(), startIndex));
      gridView.setOnItemClickListener(
          (parent, view, itemPosition, id) -> {
            if (listener == null) {
              return;
            }
            int index = startIndex + itemPosition;
            if (itemPosition == EMOJI_PER_PAGE
                || index == ChatEmojiManager.INSTANCE.getDisplayCount()) {
              listener.onEmojiSelected(DELETE_KEY);
            } else {
              listener.onEmojiSelected(ChatEmojiManager.INSTANCE.getDisplayText(index));
            }
          });
      container.addView(gridView);
      return gridView;
    }
  }
}
