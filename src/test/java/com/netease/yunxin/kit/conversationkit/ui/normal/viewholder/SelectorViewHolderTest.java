/*
 * Binds a SelectorViewHolder to a bean built from alice's p2p conversation with bob, fetched
 * through the SDK's conversation service into a KitSession.Answer. It checks that a tap toggles
 * the check box with or without a listener. With a listener, a tap reports the new checked state,
 * and a long press reports the bound position.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import static com.netease.yunxin.kit.conversationkit.ui.KitSession.p2p;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;
import com.netease.yunxin.kit.conversationkit.ui.databinding.SelectorViewHolderLayoutBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picker row toggles its check box and reports the new state. */
@RunWith(RobolectricTestRunner.class)
public class SelectorViewHolderTest {

  @After
  public void tearDown() {
    KitSession.logout();
  }

  @Test
  public void tapTogglesAndReportsCheckedStateLongPressGoesToListener() throws Exception {
    KitSession.loginAlice("bob");
    KitSession.Answer<V2NIMConversation> conversation = new KitSession.Answer<>();
    NIMClient.getService(V2NIMConversationService.class)
        .getConversation(p2p("bob"), conversation::onSuccess, e -> conversation.onError(e.getCode(), null));
    // The bean wraps only the conversation; its other two arguments are null.
    ConversationBean bean = new ConversationBean(conversation.get(), null, null);

    MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
    SelectorViewHolderLayoutBinding binding =
        SelectorViewHolderLayoutBinding.inflate(
            LayoutInflater.from(host), new FrameLayout(host), true);
    SelectorViewHolder holder = new SelectorViewHolder(binding);
    // Position 3 is recorded here and comes back only through the long press.
    holder.onBindData(bean, 3);
    assertEquals("BOB", binding.conversationNameTv.getText().toString());

    // Without a listener a tap still toggles, and a long press is not consumed.
    binding.rootView.performClick();
    assertTrue(binding.conversationSelectorCb.isChecked());
    assertFalse(binding.rootView.performLongClick());

    List<String> heard = new ArrayList<>();
    holder.setItemOnClickListener(
        new ViewHolderClickListener() {
          @Override
          public boolean onClick(View view, BaseBean data, int position) {
            heard.add("click " + ((ConversationBean) data).getConversationId() + " " + position);
            return true;
          }

          @Override
          public boolean onLongClick(View view, BaseBean data, int position) {
            heard.add("long " + position);
            return true;
          }
        });
    // The box starts ticked from the earlier tap, so the first click unticks it and reports 0 in
    // the position slot, and the second ticks it and reports 1; the long press still reports the
    // bound 3.
    binding.rootView.performClick();
    binding.rootView.performClick();
    assertTrue(binding.rootView.performLongClick());
    assertEquals(
        List.of("click " + p2p("bob") + " 0", "click " + p2p("bob") + " 1", "long 3"), heard);
  }
}
