/*
 * Lays out the friend picker on top of BaseContactSelectorActivity. The base loads the friends and
 * calls showContacts, which stores them in all and runs filter; filter rebuilds the shown rows
 * from the search text on every call. A row tap goes through the base's toggle on the shared
 * selected list, and on success the friend list is redrawn and the horizontal picked strip is
 * given selected again. The title's action calls finishSelection, which returns selected to the
 * caller.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.selector;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactSelectorActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.FriendContactViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.normal.contact.FriendRows;
import com.netease.yunxin.kit.contactkit.ui.selector.BaseContactSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks friends (for a new team or a team's new members): a row toggles its friend, the search
 * box filters by name or account, the picked ones show on top, the title's action hands them back.
 */
public class ContactSelectorActivity extends BaseContactSelectorActivity {

  private ContactSelectorActivityLayoutBinding binding;
  private RowAdapter<V2NIMUser> friends;
  private RowAdapter<String> picked;
  /**
   * Holds every friend handed over by the base, unfiltered, and starts empty so a search typed
   * before loading finishes simply shows nothing.
   */
  private List<V2NIMUser> all = new ArrayList<>();

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    binding = ContactSelectorActivityLayoutBinding.inflate(getLayoutInflater());
    binding.title.setTitle(R.string.select);
    binding.title.setOnBackIconClickListener(v -> finish());
    binding.title.setActionText(R.string.selector_sure_without_num);
    binding.title.setActionListener(v -> finishSelection());
    binding.emptyTv.setText(R.string.selector_friend_empty);
    friends =
        new RowAdapter<>(
            R.layout.friend_contact_view_holder,
            (row, user) -> {
              FriendContactViewHolderBinding rowBinding = FriendRows.bind(row, user);
              rowBinding.rbSelector.setVisibility(View.VISIBLE);
              // The check is read from selected on each bind, so a recycled row takes the state of
              // the friend it now shows.
              rowBinding.rbSelector.setChecked(selected.contains(user.getAccountId()));
            });
    friends.setOnItemClick(
        (row, user) -> {
          // toggle returns false only when an add would pass maxCount, and in that case nothing
          // changed, so no redraw is needed.
          if (toggle(user.getAccountId())) {
            friends.notifyDataSetChanged();
            picked.setItems(selected);
          }
        });
    binding.contactListView.setAdapter(friends);
    // Each picked account shows as an avatar with no image, and the account serves as both the
    // name and the color key.
    picked =
        new RowAdapter<>(
            R.layout.friend_selected_view_holder,
            (row, account) ->
                ((ContactAvatarView) row.findViewById(R.id.avatar_view))
                    .setData(null, account, AvatarColor.avatarColor(account)));
    binding.rvSelected.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    binding.rvSelected.setAdapter(picked);
    // Clearing the text fires afterTextChanged, so the full list comes back through filter.
    binding.clearIv.setOnClickListener(v -> binding.searchEt.setText(""));
    binding.searchEt.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            filter();
          }
        });
    return binding.getRoot();
  }

  @Override
  protected void showContacts(List<V2NIMUser> users) {
    all = users;
    filter();
  }

  private void filter() {
    // The text is trimmed and String.contains("") is true, so an empty or blank box keeps every
    // friend. Matching is case-sensitive: "ann" matches the account "ann01" but not the name
    // "Anna".
    String text = binding.searchEt.getText().toString().trim();
    List<V2NIMUser> shown = new ArrayList<>();
    for (V2NIMUser user : all) {
      // A null name is matched as empty, so such a friend can be found only by account.
      String name = user.getName() == null ? "" : user.getName();
      if (name.contains(text) || user.getAccountId().contains(text)) {
        shown.add(user);
      }
    }
    friends.setItems(shown);
    // The empty view follows the filtered list, so it also shows when a search matches nobody.
    binding.emptyLayout.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
