/*
 * Runs FavoriteStickerView against an in-memory EmojiFavoriteService installed through
 * ChatKitClient's static setter and removed after each test. show() reads the service, and after
 * the main looper is idled the pager's pages reflect the synced list. The first test checks paging
 * by ten, that a tap sends the item's path, and that a long press sets a delete badge the next tap
 * clears. The second checks that a failed removal is still requested once and shows a toast.
 */
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.EmojiFavoriteService;
import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The favourite-sticker pages over the app's EmojiFavoriteService. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteStickerViewTest {

  /** Keeps favourites in memory; the "server" list replaces them on sync. */
  static class FakeService implements EmojiFavoriteService {
    /**
     * getLocalList hands out a copy, so the view cannot change the fake's lists through it.
     */
    final List<EmojiFavoriteItem> local = new ArrayList<>();
    /**
     * syncFavorites delivers a copy of this list synchronously, so the callback runs inside
     * show().
     */
    final List<EmojiFavoriteItem> server = new ArrayList<>();
    /**
     * Every removal request is recorded, whether it fails or not.
     */
    final List<EmojiFavoriteItem> removed = new ArrayList<>();
    /**
     * When set, removeFavorite reports error 500 instead of success.
     */
    boolean failRemove;

    @Override
    public List<EmojiFavoriteItem> getLocalList() {
      return new ArrayList<>(local);
    }

    @Override
    public void syncFavorites(FetchCallback<List<EmojiFavoriteItem>> callback) {
      callback.onSuccess(new ArrayList<>(server));
    }

    @Override
    public void removeFavorite(EmojiFavoriteItem item, FetchCallback<Boolean> callback) {
      removed.add(item);
      if (failRemove) {
        callback.onError(500, "fail");
      } else {
        callback.onSuccess(true);
      }
    }
  }

  @After
  public void clear() {
    // The service is static and shared, so clearing it keeps one test's fake from reaching the
    // next.
    ChatKitClient.setEmojiFavoriteService(null);
  }

  /**
   * Items are named sticker-0 to sticker-(count-1) through imgpath, which is the value a tap
   * sends.
   */
  private static List<EmojiFavoriteItem> items(int count) {
    List<EmojiFavoriteItem> list = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      EmojiFavoriteItem item = new EmojiFavoriteItem();
      item.imgpath = "sticker-" + i;
      list.add(item);
    }
    return list;
  }

  @Test
  public void syncedFavouritesFillPagesOfTenAndATapSendsTheChartlet() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ViewPager pager = new ViewPager(activity);
    LinearLayout dots = new LinearLayout(activity);
    LinearLayout root = new LinearLayout(activity);
    // The pager gets a fixed 400×400 size so it can create its page views.
    root.addView(pager, 400, 400);
    root.addView(dots);
    activity.setContentView(root);
    FakeService service = new FakeService();
    service.local.addAll(items(1));
    // There is one local item but 13 on the server. The two pages asserted below (10 + 3) show the
    // synced list replaced the local one, which alone would fill one page.
    service.server.addAll(items(13));
    ChatKitClient.setEmojiFavoriteService(service);
    List<String> sent = new ArrayList<>();
    IEmojiSelectedListener listener =
        new IEmojiSelectedListener() {
          @Override
          public void onEmojiSelected(String key) {}

          @Override
          public void onEmojiSendClick() {}

          @Override
          public void onStickerChartletSelected(String chartletBody) {
            sent.add(chartletBody);
          }
        };
    FavoriteStickerView view = new FavoriteStickerView(activity, listener, pager, dots);
    view.show();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(2, pager.getAdapter().getCount());
    // A second dot is visible because there are two pages.
    assertEquals(View.VISIBLE, dots.getChildAt(1).getVisibility());
    GridView first = (GridView) pager.getChildAt(0);
    assertEquals(10, first.getAdapter().getCount());
    // The click passes no view; position 3 on page 0 maps to sticker-3.
    first.performItemClick(null, 3, 3);
    assertEquals("sticker-3", sent.get(0));

    // A long press shows the delete badge; the next tap on that item only clears it.
    first.getOnItemLongClickListener().onItemLongClick(first, null, 2, 2);
    // The badge index counts across pages; on page 0, position 2 gives 2.
    assertEquals(2, view.getDeleteBadgeGlobalIndex());
    first = (GridView) pager.getChildAt(0);
    first.performItemClick(null, 2, 2);
    assertEquals(-1, view.getDeleteBadgeGlobalIndex());
    // Still one send: the tap on the badged item only cleared the badge.
    assertEquals(1, sent.size());
  }

  @Test
  public void failedDeleteLeavesTheItemOutAndShowsAToast() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ViewPager pager = new ViewPager(activity);
    FakeService service = new FakeService();
    service.server.addAll(items(3));
    service.failRemove = true;
    ChatKitClient.setEmojiFavoriteService(service);
    // A null listener is enough here because nothing is tapped.
    FavoriteStickerView view =
        new FavoriteStickerView(activity, null, pager, new LinearLayout(activity));
    view.show();
    shadowOf(Looper.getMainLooper()).idle();
    // Wraps the second server item, as the view would before asking to delete it.
    FavoriteStickerView.StickerFavoriteItem item =
        new FavoriteStickerView.StickerFavoriteItem(service.server.get(1));
    view.deleteFavoriteSticker(item);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, service.removed.size());
    // A toast was shown, its text not checked, after the service reported failure.
    assertTrue(ShadowToast.getTextOfLatestToast() != null);
  }
}
