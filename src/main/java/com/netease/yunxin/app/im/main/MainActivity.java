package com.netease.yunxin.app.im.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.yunxin.app.im.databinding.ActivityMainBinding;
import com.netease.yunxin.app.im.main.discovery.DiscoveryFragment;
import com.netease.yunxin.app.im.main.mine.MineFragment;
import com.netease.yunxin.kit.common.ui.update.UpdateChecker;
import com.netease.yunxin.kit.common.ui.update.UpdateDialogFragment;
import com.netease.yunxin.kit.contactkit.ui.normal.contact.ContactFragment;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationFragment;
import com.netease.yunxin.kit.corekit.event.BaseEvent;
import com.netease.yunxin.kit.corekit.event.EventCenter;
import com.netease.yunxin.kit.corekit.event.EventNotify;
import com.netease.yunxin.nertc.ui.p2p.CallUIOperationsMgr;

/**
 * Main screen, opened by LoginActivity after login: five tabs (conversations, contacts, live,
 * discovery, mine) over a ViewPager2. The contact and live pages are the kits' fragments, which
 * join the pager as they come into the build (README); until then they are blank. It checks
 * once for a newer version of the app and offers it in the update dialog.
 */
public class MainActivity extends AppCompatActivity {

  /** Sent by the skin screen when the skin changes: the main screen builds its pages again. */
  public static class SkinEvent extends BaseEvent {

    public static final String TYPE = "SkinEvent";

    @Override
    public String getType() {
      return TYPE;
    }
  }

  private ActivityMainBinding viewBinding;
  private TextView[] tabs;

  private final EventNotify<SkinEvent> skinNotify =
      new EventNotify<SkinEvent>() {
        @Override
        public void onNotify(SkinEvent event) {
          setPages();
        }

        @Override
        public String getEventType() {
          return SkinEvent.TYPE;
        }
      };

  /** The conversation tab's dot shows while any conversation has unread messages. */
  private final V2NIMConversationListener unreadListener =
      new V2NIMConversationListener() {
        @Override
        public void onTotalUnreadCountChanged(int unreadCount) {
          runOnUiThread(() -> showConversationDot(unreadCount));
        }
      };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    initView();
    EventCenter.registerEventNotify(skinNotify);
    V2NIMConversationService conversations = NIMClient.getService(V2NIMConversationService.class);
    conversations.addConversationListener(unreadListener);
    showConversationDot(conversations.getTotalUnreadCount());
    CallUIOperationsMgr.init(this);
    UpdateChecker.check(
        this,
        info -> {
          if (!getSupportFragmentManager().isStateSaved()) {
            UpdateDialogFragment.newInstance(info).show(getSupportFragmentManager(), "update");
          }
        });
  }

  private void showConversationDot(int unreadCount) {
    viewBinding.conversationDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onDestroy() {
    EventCenter.unregisterEventNotify(skinNotify);
    NIMClient.getService(V2NIMConversationService.class).removeConversationListener(unreadListener);
    super.onDestroy();
  }

  private void initView() {
    tabs =
        new TextView[] {
          viewBinding.conversation,
          viewBinding.contact,
          viewBinding.live,
          viewBinding.discovery,
          viewBinding.mine
        };
    viewBinding.viewPager.setUserInputEnabled(false);
    viewBinding.viewPager.setOffscreenPageLimit(tabs.length);
    setPages();
    viewBinding.conversationBtnGroup.setOnClickListener(v -> selectTab(0));
    viewBinding.contactBtnGroup.setOnClickListener(v -> selectTab(1));
    viewBinding.liveBtnGroup.setOnClickListener(v -> selectTab(2));
    viewBinding.discoveryBtnGroup.setOnClickListener(v -> selectTab(3));
    viewBinding.myselfBtnGroup.setOnClickListener(v -> selectTab(4));
    selectTab(0);
  }

  /** The tabs' pages, built anew for the current skin. */
  private void setPages() {
    viewBinding.viewPager.setAdapter(
        new FragmentStateAdapter(this) {
          @Override
          public Fragment createFragment(int position) {
            if (position == 0) {
              return new ConversationFragment();
            }
            if (position == 1) {
              return new ContactFragment();
            }
            if (position == 3) {
              return new DiscoveryFragment();
            }
            return position == 4 ? new MineFragment() : new Fragment();
          }

          @Override
          public int getItemCount() {
            return tabs.length;
          }
        });
  }

  private void selectTab(int index) {
    for (int i = 0; i < tabs.length; i++) {
      tabs[i].setSelected(i == index);
    }
    viewBinding.viewPager.setCurrentItem(index, false);
  }
}
