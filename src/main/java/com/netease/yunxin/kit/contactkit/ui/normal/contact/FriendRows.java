/*
 * Binds a friend row from a user and returns the binding, so a caller can change it further, as
 * the contact selector does when it shows the radio button again.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.contact;

import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.contactkit.ui.databinding.FriendContactViewHolderBinding;

/** A friend's row (friend_contact_view_holder): avatar and name, the account when unnamed. */
public final class FriendRows {

  private FriendRows() {}

  public static FriendContactViewHolderBinding bind(View row, V2NIMUser user) {
    FriendContactViewHolderBinding binding = FriendContactViewHolderBinding.bind(row);
    // TextUtils.isEmpty covers both null and "", so an unnamed user shows their account id in the
    // text and on the avatar.
    String name = TextUtils.isEmpty(user.getName()) ? user.getAccountId() : user.getName();
    binding.tvName.setText(name);
    binding.avatarView.setData(
        user.getAvatar(), name, AvatarColor.avatarColor(user.getAccountId()));
    // Both extras start hidden on every bind, so a recycled row does not keep the online dot or
    // selector from an earlier use.
    binding.onlineView.setVisibility(View.GONE);
    binding.rbSelector.setVisibility(View.GONE);
    return binding;
  }
}
