/*
 * Drives the favorites tab of the emoji panel. show() attaches a pager whose pages are five-column
 * grids of ten stickers, displays the locally cached favorites at once, then asks the service to
 * sync. On the main thread it replaces the list with the synced result, or with the local list if
 * the sync fails. Every refresh goes through applyFavoriteItems, which rebuilds the wrapped list,
 * clears the delete badge and returns to page one. A tap sends a sticker through the listener, a
 * long press marks one item by its global index for deletion, and each page's grid adapter reads
 * that index back from this object.
 */
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.EmojiFavoriteService;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.utils.SizeUtils;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板中「收藏」Tab，需配合 {@link IEmojiSelectedListener} 与 {@link
 * com.netease.yunxin.kit.chatkit.ui.ChatKitClient} 中设置的 {@link
 * com.netease.yunxin.kit.chatkit.ui.EmojiFavoriteService}。
 */
public class FavoriteStickerView {
  private static final String TAG = "FavoriteStickerView";

  /** 每页展示的收藏数量（网格固定 5 列）。 */
  private static final int FAVORITE_PER_PAGE = 10;

  final Context context;
  private final IEmojiSelectedListener listener;
  private final ViewPager emojiPager;
  private final LinearLayout pageNumberLayout;
  private final FavoritePagerAdapter pagerAdapter = new FavoritePagerAdapter();
  /**
   * Full list shared by the pager adapter, every page's click handlers and deletion; each page's
   * grid adapter gets its own copy of its slice.
   */
  private List<StickerFavoriteItem> items = new ArrayList<>();

  /**
   * Index into items of the one sticker showing its delete button, or -1 when none does.
   */
  private int deleteBadgeGlobalIndex = -1;

  /**
   * Read once in the constructor; while null, show, deletion and the local reload do nothing.
   */
  @Nullable EmojiFavoriteService service;

  public FavoriteStickerView(
      Context context,
      IEmojiSelectedListener listener,
      ViewPager emojiPager,
      LinearLayout pageNumberLayout) {
    // The application context is used later for the grids, the indicator dots, Glide loads and the
    // main-looper handlers.
    this.context = context.getApplicationContext();
    this.listener = listener;
    this.emojiPager = emojiPager;
    this.pageNumberLayout = pageNumberLayout;
    this.service = ChatKitClient.getEmojiFavoriteService();
  }

  private final ViewPager.OnPageChangeListener favoritePageChangeListener =
      new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
          // Changing page hides any delete button, so a badge is never left on a page that is out
          // of view.
          clearDeleteBadge();
          setCurPage(position, getPageCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
      };

  /** 从本地读取收藏列表并刷新 UI（不访问网络）。 */
  private void loadLocalItems() {
    if (service == null) {
      return;
    }
    applyFavoriteItems(service.getLocalList());
  }

  /** 用收藏列表替换内部数据并刷新分页 UI。 */
  final void applyFavoriteItems(@Nullable List<EmojiFavoriteItem> favorites) {
    // The badge is reset before rebuilding, since the old global index may now point at a
    // different sticker.
    deleteBadgeGlobalIndex = -1;
    items.clear();
    if (favorites != null) {
      for (EmojiFavoriteItem internal : favorites) {
        items.add(new StickerFavoriteItem(internal));
      }
    }
    // Because getItemPosition returns POSITION_NONE, this rebuilds every live page with the new
    // data.
    pagerAdapter.notifyDataSetChanged();
    resetPager();
  }

  private void clearDeleteBadge() {
    // Notifies only when a badge was showing, which avoids rebuilding all pages for nothing.
    if (deleteBadgeGlobalIndex != -1) {
      deleteBadgeGlobalIndex = -1;
      pagerAdapter.notifyDataSetChanged();
    }
  }

  private int getPageCount() {
    // Ceiling division: 23 items give ceil(2.3) = 3 pages. An empty list gives 0, unlike the pager
    // adapter's count of 1, so every indicator dot is hidden for the empty page.
    return (int) Math.ceil(items.size() / (float) FAVORITE_PER_PAGE);
  }

  private void resetPager() {
    setCurPage(0, getPageCount());
    emojiPager.setCurrentItem(0, false);
  }

  /**
   * Makes the indicator row match pageCount: surplus dots are hidden, missing dots are created
   * with the selector background, and only the dot at position is selected. For example, 3 dots
   * and 5 pages reuse three and add two, while 5 dots and 2 pages hide the last three.
   */
  private void setCurPage(int position, int pageCount) {
    int indexCount = pageNumberLayout.getChildCount();
    int loop = Math.max(indexCount, pageCount);
    for (int i = 0; i < loop; i++) {
      ImageView pageNumber;
      if (pageCount <= indexCount) {
        if (i >= pageCount) {
          pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
          continue;
        }
        pageNumber = (ImageView) pageNumberLayout.getChildAt(i);
      } else {
        if (i < indexCount) {
          pageNumber = (ImageView) pageNumberLayout.getChildAt(i);
        } else {
          pageNumber = new ImageView(context);
          pageNumber.setBackgroundResource(R.drawable.view_pager_indicator_selector);
          pageNumberLayout.addView(pageNumber);
        }
      }
      pageNumber.setId(i);
      pageNumber.setSelected(i == position);
      pageNumber.setVisibility(View.VISIBLE);
    }
  }

  /** 隐藏页码指示区中的第一个子项。 */
  public void hideSendButton() {
    if (pageNumberLayout != null && pageNumberLayout.getChildCount() > 0) {
      pageNumberLayout.getChildAt(0).setVisibility(View.GONE);
    }
  }

  /** 绑定分页与拉取/缓存。需在已注入 {@link EmojiFavoriteService} 后调用。 */
  public void show() {
    if (service == null) {
      ALog.e(TAG, "EmojiFavoriteService not set");
      return;
    }
    // Removing every existing listener before adding this one means repeated show calls never
    // stack page listeners.
    emojiPager.clearOnPageChangeListeners();
    emojiPager.addOnPageChangeListener(favoritePageChangeListener);
    emojiPager.setAdapter(pagerAdapter);
    emojiPager.setOffscreenPageLimit(1);
    // Local favorites appear at once, before the sync answers.
    applyFavoriteItems(service.getLocalList());
    service.syncFavorites(
        new FetchCallback<List<EmojiFavoriteItem>>() {
          @Override
          public void onSuccess(@Nullable List<EmojiFavoriteItem> data) {
            // The update is posted to the main looper, since the callback's thread is not assumed
            // to be the UI thread.
            new Handler(context.getMainLooper()).post(() -> applyFavoriteItems(data));
          }

          @Override
          public void onError(int errorCode, @Nullable String errorMsg) {
            ALog.e(TAG, "syncFavorites error: " + errorCode + " " + errorMsg);
            // If the sync fails, the panel falls back to whatever the service holds locally.
            new Handler(context.getMainLooper())
                .post(() -> applyFavoriteItems(service.getLocalList()));
          }
        });
    // Hands EmojiFavoriteUiNotifier a callback that reloads the panel from the local list without
    // syncing.
    EmojiFavoriteUiNotifier.setPanelRefreshHandler(() -> loadLocalItems());
  }

  /**
   * Removes the item from the panel at once, then asks the service to delete it, and shows a toast
   * on the main thread if that fails. Removal matches by equals, which StickerFavoriteItem does
   * not override, so only this exact wrapper is removed.
   */
  public void deleteFavoriteSticker(StickerFavoriteItem item) {
    if (service == null) {
      return;
    }
    deleteBadgeGlobalIndex = -1;
    items.remove(item);
    pagerAdapter.notifyDataSetChanged();

    service.removeFavorite(
        item.item,
        new FetchCallback<Boolean>() {
          @Override
          public void onSuccess(@Nullable Boolean data) {}

          @Override
          public void onError(int errorCode, @Nullable String errorMsg) {
            // 删除失败时提示用户
            new Handler(context.getMainLooper())
                .post(
                    () -> {
                      ToastX.showShortToast(R.string.chat_emoji_favorite_delete_failed);
                    });
          }
        });
  }

  private void showDeleteBadgeAtGlobalIndex(int global) {
    deleteBadgeGlobalIndex = global;
    pagerAdapter.notifyDataSetChanged();
  }

  public int getDeleteBadgeGlobalIndex() {
    return deleteBadgeGlobalIndex;
  }

  /**
   * Builds each page from scratch out of the shared items list, and reports one page even when the
   * list is empty so the tab still has a page.
   */
  public class FavoritePagerAdapter extends PagerAdapter {

    private FavoritePagerAdapter() {}

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      int n = items.size();
      if (n == 0) {
        return 1;
      }
      return (int) Math.ceil(n / (float) FAVORITE_PER_PAGE);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all live pages, which
      // is how badge changes and deletions reach the grids.
      return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      pageNumberLayout.setVisibility(View.VISIBLE);
      GridView gridView = new GridView(context);
      gridView.setNumColumns(5);
      int horizontalSpacingDp = SizeUtils.dp2px(4.0f);
      int verticalSpacingDp = SizeUtils.dp2px(6.0f);
      gridView.setHorizontalSpacing(horizontalSpacingDp);
      gridView.setVerticalSpacing(verticalSpacingDp);
      gridView.setGravity(Gravity.CENTER);
      gridView.setSelector(R.drawable.emoji_item_selector);
      gridView.setLayoutParams(
          new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

      // Position 2 covers items 20 to 29, or fewer on the last page; an empty list gives an empty
      // slice for page 0.
      int startIndex = position * FAVORITE_PER_PAGE;
      int endIndex = Math.min(startIndex + FAVORITE_PER_PAGE, items.size());
      // The slice is copied, so this grid keeps a fixed list while items changes until the next
      // rebuild replaces the page.
      List<StickerFavoriteItem> pageData = new ArrayList<>(items.subList(startIndex, endIndex));

      FavoriteStickerAdapter adapter =
          new FavoriteStickerAdapter(context, pageData, startIndex, FavoriteStickerView.this);
      gridView.setAdapter(adapter);

      gridView.setOnItemClickListener(
          (parent, view, itemPosition, id) -> {
            int global = startIndex + itemPosition;
            // Guards against a cell whose global index is past the end of the current list.
            if (global >= items.size()) {
              return;
            }
            // 删除按钮显示时，点击只用于取消删除状态
            if (deleteBadgeGlobalIndex != -1) {
              // Tapping the badged sticker only clears the badge, while tapping another one clears
              // it and still sends that sticker.
              if (global == deleteBadgeGlobalIndex) {
                clearDeleteBadge();
                return;
              }
              clearDeleteBadge();
            }
            StickerFavoriteItem item = items.get(global);
            if (listener != null) {
              listener.onStickerChartletSelected(item.toChartletForSend());
            }
          });

      gridView.setOnItemLongClickListener(
          (parent, view, itemPosition, id) -> {
            int global = startIndex + itemPosition;
            if (global < items.size()) {
              showDeleteBadgeAtGlobalIndex(global);
            }
            // Returning true consumes the long press, so no item click follows it.
            return true;
          });

      container.addView(gridView);
      return gridView;
    }
  }

  /** 面板项：包装收藏项，提供展示地址与发送用的 chartlet 内容。 */
  public static class StickerFavoriteItem {
    /**
     * May be null, in which case both getters return an empty string, which the grid adapter shows
     * as the default icon.
     */
    public final EmojiFavoriteItem item;

    public StickerFavoriteItem(EmojiFavoriteItem item) {
      this.item = item;
    }

    public String getDisplayUrl() {
      return item != null ? item.toDisplayChartlet() : "";
    }

    public String toChartletForSend() {
      return item != null ? item.toServerChartlet() : "";
    }
  }
}
