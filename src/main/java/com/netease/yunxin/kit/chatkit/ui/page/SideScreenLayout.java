package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

/** A side screen's page: the title bar with back, the list and the text shown when it is empty. */
public class SideScreenLayout {
  public final LinearLayout root;
  public final BackTitleBar titleBar;
  public final RecyclerView list;
  public final TextView emptyView;

  public SideScreenLayout(Activity activity, int titleResId, int emptyResId, TextRowAdapter adapter) {
    root = new LinearLayout(activity);
    root.setOrientation(LinearLayout.VERTICAL);
    titleBar = new BackTitleBar(activity);
    titleBar.setTitle(titleResId);
    titleBar.setOnBackIconClickListener(v -> activity.finish());
    emptyView = new TextView(activity);
    emptyView.setText(emptyResId);
    list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    list.setAdapter(adapter);
    root.addView(titleBar);
    root.addView(emptyView);
    root.addView(list);
    activity.setContentView(root);
  }

  /** Shows the empty text when the list has no row. */
  public void showEmpty(boolean empty) {
    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
  }
}
