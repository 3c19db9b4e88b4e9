/*
 * Checks the search adapter's list edits. setData replaces the rows and tells the list to refresh
 * everything, addForwardData puts rows in front, and updateUser marks each row of one sender as
 * changed. It also checks that a view-holder factory returning null falls back to an empty holder.
 */
package com.netease.yunxin.kit.chatkit.ui.page.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.kit.chatkit.ui.model.ChatSearchBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.SearchMessageEmptyViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search results' adapter: list edits, user refreshes, the fallback row. */
@RunWith(RobolectricTestRunner.class)
public class SearchMessageAdapterTest {

  /**
   * A bare message with only its sender set is enough for updateUser to match rows by sender.
   */
  private static ChatSearchBean bean(String sender) {
    V2NIMMessage message = new V2NIMMessage();
    message.setSenderId(sender);
    return new ChatSearchBean(message);
  }

  @Test
  public void userRefreshReachesEveryRowOfThatSender() {
    SearchMessageAdapter adapter = new SearchMessageAdapter();
    List<Integer> changed = new ArrayList<>();
    // Records the start of each ranged change, and -1 for a full refresh, so the order of
    // notifications can be compared.
    adapter.registerAdapterDataObserver(
        new RecyclerView.AdapterDataObserver() {
          @Override
          public void onItemRangeChanged(int start, int count, Object payload) {
            changed.add(start);
          }

          @Override
          public void onChanged() {
            changed.add(-1);
          }
        });
    adapter.setData(Arrays.asList(bean("a"), bean("b"), bean("a")));
    // Forward data goes in front, so the rows become c, a, b, a.
    adapter.addForwardData(Arrays.asList(bean("c")));
    assertEquals(4, adapter.getItemCount());
    adapter.updateUser("a");
    // The -1 comes from setData; updateUser("a") then reports positions 1 and 3, where sender a
    // now sits.
    assertEquals(Arrays.asList(-1, 1, 3), changed);

    ChatSearchBean first = adapter.getData(0);
    adapter.removeData(first);
    assertEquals(3, adapter.getItemCount());
    // Removing row c leaves a, b, a, so index 3 is out of range and returns null instead of
    // throwing.
    assertNull(adapter.getData(3));

    // No results: the rows are cleared, and the list is told.
    changed.clear();
    // A null list clears the rows and sends one full refresh.
    adapter.setData(null);
    assertEquals(0, adapter.getItemCount());
    assertEquals(Arrays.asList(-1), changed);
  }

  @Test
  public void withoutAFactoryRowsAreEmptyHolders() {
    SearchMessageAdapter adapter = new SearchMessageAdapter();
    // The factory returns null for every view type, so the adapter has to supply its own empty
    // holder.
    adapter.setViewHolderFactory((parent, viewType) -> null);
    assertTrue(
        adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0)
            instanceof SearchMessageEmptyViewHolder);
  }
}
