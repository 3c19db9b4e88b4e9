/*
 * Lists friend requests, which reach showVerifyList from the base fragment, as one
 * verify_list_view_holder row each. bindRow finds the other party with
 * VerifyViewModel.otherAccount and treats the request as sent to me when that party is the
 * applicant. It takes the name and avatar from the view model's user map and falls back to the
 * account. Agree and reject both pass the request to viewModel.answer.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.verify;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.BaseFriendVerifyListLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.verify.FriendVerifyBaseFragment;
import com.netease.yunxin.kit.contactkit.ui.verify.VerifyViewModel;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;

import java.util.List;

/**
 * The friend requests: one sent to me and not yet answered shows "agree" and "reject"; the others
 * show how they were answered.
 */
public class FriendVerifyFragment extends FriendVerifyBaseFragment {

  private BaseFriendVerifyListLayoutBinding binding;
  private RowAdapter<V2NIMFriendAddApplication> adapter;

  @Override
  protected View initViewAndGetRootView(LayoutInflater inflater, ViewGroup container) {
    binding = BaseFriendVerifyListLayoutBinding.inflate(inflater, container, false);
    binding.emptyTv.setText(R.string.verify_empty_text);
    binding.tvTips.setText(R.string.verify_msg);
    adapter = new RowAdapter<>(R.layout.verify_list_view_holder, this::bindRow);
    binding.contactListView.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override
  protected void showVerifyList(List<V2NIMFriendAddApplication> applications) {
    adapter.setItems(applications);
    binding.emptyLayout.setVisibility(applications.isEmpty() ? View.VISIBLE : View.GONE);
  }

  private void bindRow(View row, V2NIMFriendAddApplication application) {
    String other = VerifyViewModel.otherAccount(application);
    // For example, applicant "a" and other "a" give toMe true, so the row reads as an incoming
    // request.
    boolean toMe = other.equals(application.getApplicantAccountId());
    V2NIMUser user = viewModel.getUsers().get(other);
    // A user missing from the map, or one with an empty name, shows the account and an avatar with
    // no image.
    String name = user == null || TextUtils.isEmpty(user.getName()) ? other : user.getName();
    ((TextView) row.findViewById(R.id.tv_name)).setText(name);
    ((ContactAvatarView) row.findViewById(R.id.avatar_view))
        .setData(user == null ? null : user.getAvatar(), name, AvatarColor.avatarColor(other));
    ((TextView) row.findViewById(R.id.tv_action))
        .setText(toMe ? R.string.friend_apply : R.string.add_friend_operate_success);
    V2NIMFriendAddApplicationStatus status = application.getStatus();
    // Buttons appear only for a request to me that is still in INIT status.
    boolean waiting =
        toMe && status == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT;
    row.findViewById(R.id.lly_operate).setVisibility(waiting ? View.VISIBLE : View.GONE);
    TextView result = row.findViewById(R.id.tv_verify_result);
    result.setVisibility(waiting || !toMe ? View.GONE : View.VISIBLE);
    result.setText(
        status == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED
            ? R.string.contact_verify_agreed
            : R.string.contact_verify_rejected);
    // Listeners are set on every bind, so a recycled row answers for the request it now shows.
    row.findViewById(R.id.tv_accept).setOnClickListener(v -> viewModel.answer(application, true));
    row.findViewById(R.id.tv_reject).setOnClickListener(v -> viewModel.answer(application, false));
  }
}
