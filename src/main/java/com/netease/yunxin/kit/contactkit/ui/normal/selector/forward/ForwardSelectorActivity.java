/*
 * Draws the forward picker over BaseForwardSelectorActivity. The base loads friends and teams into
 * targets and calls showTargets with all of them. Each search edit asks the base's filter for the
 * targets whose name holds the trimmed text and shows only those. A tap toggles the target's
 * conversation id in the base's selected list and redraws the rows, and the title's action returns
 * selected through finishSelection.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.selector.forward;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.ui.common.TouchDispatcher;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.selector.forward.adapter.BaseForwardSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;

import java.util.List;

/** Picks the friends and teams a message is forwarded to. */
public class ForwardSelectorActivity extends BaseForwardSelectorActivity {

  private RowAdapter<Target> adapter;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    View root = getLayoutInflater().inflate(R.layout.forward_contact_selector_layout, null);
    BackTitleBar title = root.findViewById(R.id.title);
    title.setTitle(R.string.select);
    title.setOnBackIconClickListener(v -> finish());
    title.setActionText(R.string.selector_sure_without_num);
    title.setActionListener(v -> finishSelection());
    // Each row's name, avatar and radio check come from its target. The check is read from
    // selected by conversation id, so it survives row recycling and a change of filter.
    adapter =
        new RowAdapter<>(
            R.layout.forward_friend_selector_view_holder,
            (row, target) -> {
              ((TextView) row.findViewById(R.id.tv_name)).setText(target.name);
              ((ContactAvatarView) row.findViewById(R.id.avatar_view))
                  .setData(null, target.name, AvatarColor.avatarColor(target.conversationId));
              ((RadioButton) row.findViewById(R.id.rb_selector))
                  .setChecked(selected.contains(target.conversationId));
            });
    adapter.setOnItemClick(
        (row, target) -> {
          // The base's toggle applies no limit. notifyDataSetChanged redraws every row because the
          // position of the tapped row is not tracked.
          toggle(target);
          adapter.notifyDataSetChanged();
        });
    RecyclerView list = root.findViewById(R.id.recyclerView);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.setAdapter(adapter);
    list.setOnTouchListener(new TouchDispatcher(3, this));
    EditText search = root.findViewById(R.id.searchEt);
    search.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // The base's filter matches names only and is case-sensitive; a blank box trims to ""
            // and shows every target.
            showTargets(filter(s.toString().trim()));
          }
        });
    return root;
  }

  @Override
  protected void showTargets(List<Target> shown) {
    adapter.setItems(shown);
  }
}
