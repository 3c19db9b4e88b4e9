package com.netease.yunxin.app.im.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.app.im.databinding.ActivityMainBinding;

/**
 * Main screen, opened by LoginActivity after login: five tabs (conversations, contacts, live,
 * discovery, mine) over a ViewPager2. The tabs' pages are the kits' fragments, which join the
 * pager as they come into the build (README).
 */
public class MainActivity extends AppCompatActivity {

  private ActivityMainBinding viewBinding;
  private TextView[] tabs;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    initView();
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
    viewBinding.conversationBtnGroup.setOnClickListener(v -> selectTab(0));
    viewBinding.contactBtnGroup.setOnClickListener(v -> selectTab(1));
    viewBinding.liveBtnGroup.setOnClickListener(v -> selectTab(2));
    viewBinding.discoveryBtnGroup.setOnClickListener(v -> selectTab(3));
    viewBinding.myselfBtnGroup.setOnClickListener(v -> selectTab(4));
    selectTab(0);
  }

  private void selectTab(int index) {
    for (int i = 0; i < tabs.length; i++) {
      tabs[i].setSelected(i == index);
    }
    viewBinding.viewPager.setCurrentItem(index, false);
  }
}
