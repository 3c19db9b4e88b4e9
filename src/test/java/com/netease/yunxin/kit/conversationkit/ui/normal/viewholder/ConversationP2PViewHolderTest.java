/*
 * Builds p2p conversation rows by hand from a ConversationViewModel query, binds them with the
 * normal ViewHolderFactory, and checks each row's online dot as bob's device logs in and out on
 * IMServer. The query LiveData fills the row beans, while the change LiveData collects beans sent
 * again when a peer's state changes. Rebinding a holder with a bean is what updates its view.
 * Carol is made an AI user, so her row shows no dot.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.ViewHolderFactory;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationViewModel;

import imserver.IMServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * P2P rows of the conversation list show the peer's online state as the IM server tells
 * it (after the list subscribed), and none for an AI account.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationP2PViewHolderTest {

  /**
   * Collects every bean from change emissions; it is cleared before bob's login so only that push
   * is counted.
   */
  private final List<ConversationBean> changed = new ArrayList<>();

  @After
  public void tearDown() {
    KitSession.logout();
  }

  /**
   * Returns the resource id of the dot's background when the dot is visible, or View.GONE when it
   * is not, so one assertEquals covers online, offline and hidden.
   */
  private static int dot(View row) {
    View online = row.findViewById(R.id.onlineView);
    return online.getVisibility() == View.VISIBLE
        ? shadowOf(online.getBackground()).getCreatedFromResId()
        : View.GONE;
  }

  @Test
  public void onlineDotFollowsPeerLoginAndLogoutAndIsHiddenForAI() throws Exception {
    KitSession.loginAlice("bob", "carol");
    IMServer.get().createAIUser("carol", "Carol", "model");
    ConversationViewModel viewModel = new ConversationViewModel();
    List<ConversationBean> rows = new ArrayList<>();
    viewModel.getQueryLiveData().observeForever(result -> rows.addAll(result.getData()));
    viewModel.getChangeLiveData().observeForever(
        (FetchResult<List<ConversationBean>> result) -> changed.addAll(result.getData()));
    viewModel.getConversationList(null);
    KitSession.idle();

    MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewHolderFactory factory = new ViewHolderFactory();
    List<BaseViewHolder<ConversationBean>> holders = new ArrayList<>();
    // Each holder is bound once when created and again after idling, so the views reflect what
    // arrived in between.
    for (ConversationBean bean : rows) {
      BaseViewHolder<ConversationBean> holder =
          factory.createViewHolder(new FrameLayout(host), factory.getItemViewType(bean));
      holder.onBindData(bean, holders.size());
      holders.add(holder);
    }
    KitSession.idle();
    View bob = null;
    View carol = null;
    // Views are matched to rows by target id; any row that is not bob's is carol's.
    for (int i = 0; i < rows.size(); i++) {
      holders.get(i).onBindData(rows.get(i), i);
      if (rows.get(i).getTargetId().equals("bob")) {
        bob = holders.get(i).itemView;
      } else {
        carol = holders.get(i).itemView;
      }
    }
    assertEquals(R.drawable.ic_dis_online_status, dot(bob));
    assertEquals(View.GONE, dot(carol));

    // Bob's device logs in: the list hears it for bob's row, which now shows him online.
    changed.clear();
    // A client that ignores everything stands for bob's device.
    IMServer.Client device = (type, data) -> {};
    IMServer.get().login("bob", "t-bob", device);
    KitSession.idle();
    assertEquals(1, changed.size());
    assertEquals("bob", changed.get(0).getTargetId());
    // indexOf finds bob's holder only if the changed bean equals the original row bean.
    holders.get(rows.indexOf(changed.get(0))).onBindData(changed.get(0), 0);
    assertEquals(R.drawable.ic_online_status, dot(bob));

    IMServer.get().logout("bob", device);
    KitSession.idle();
    // Rebinding after the logout shows bob offline again.
    holders.get(rows.indexOf(changed.get(0))).onBindData(changed.get(0), 0);
    assertEquals(R.drawable.ic_dis_online_status, dot(bob));
  }
}
