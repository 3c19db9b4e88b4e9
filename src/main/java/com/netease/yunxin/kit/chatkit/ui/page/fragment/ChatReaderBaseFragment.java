/*
 * Shows one side of a group message's read receipt as a list of rows. The host activity's ack
 * LiveData and this fragment's own user LiveData are both observed for the view's lifetime. An ack
 * first fills the rows with account ids and then starts a profile lookup, whose successful answer
 * replaces them with names. A request counter ties each lookup to the newest ack.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo;
import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.chatkit.ui.page.ChatReaderBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.TextRowAdapter;
import com.netease.yunxin.kit.common.ui.fragments.BaseFragment;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of the read-receipt screen: the members who have read the message, or those who have
 * not, by name once their profiles arrive (by account until then).
 */
public class ChatReaderBaseFragment extends BaseFragment {
  /**
   * Argument key of the boolean that picks the read list (true) or the unread list (false).
   */
  public static final String KEY_READ = "read";

  boolean read;
  /**
   * Counts acks handled; each lookup remembers its value and posts only if no newer ack has
   * arrived since.
   */
  int ackRequest;
  /**
   * Row taps and long presses do nothing.
   */
  final TextRowAdapter adapter = new TextRowAdapter((position, longPress) -> {});
  final MutableLiveData<FetchResult<List<V2NIMUser>>> userLiveData = new MutableLiveData<>();

  public static ChatReaderBaseFragment newInstance(boolean read) {
    ChatReaderBaseFragment fragment = new ChatReaderBaseFragment();
    Bundle args = new Bundle();
    args.putBoolean(KEY_READ, read);
    fragment.setArguments(args);
    return fragment;
  }

  public List<CharSequence> getRows() {
    return adapter.getRows();
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Read before the observers are attached, since onTeamMessageAck picks the account list by it.
    read = requireArguments().getBoolean(KEY_READ);
    RecyclerView list = new RecyclerView(requireContext());
    list.setLayoutManager(new LinearLayoutManager(requireContext()));
    list.setAdapter(adapter);
    ((ChatReaderBaseActivity) requireActivity())
        .ackInfoLiveData.observe(getViewLifecycleOwner(), new ChatReaderEventObserver(this, 0));
    // Like the activity's ack observer above, this one lasts only as long as the view; the two
    // observers differ by 0 and 1.
    userLiveData.observe(getViewLifecycleOwner(), new ChatReaderEventObserver(this, 1));
    return list;
  }

  static void onTeamMessageAck(ChatReaderBaseFragment fragment, IMTeamMsgAckInfo info) {
    List<String> accounts = fragment.read ? info.getAckAccountList() : info.getUnAckAccountList();
    fragment.adapter.setRows(accounts);
    // Incremented even when the list is empty, so a lookup still running for an earlier ack cannot
    // overwrite the emptied rows.
    final int request = ++fragment.ackRequest;
    if (accounts.isEmpty()) {
      return;
    }
    ContactRepo.getUserInfo(
        accounts,
        new FetchCallback<List<V2NIMUser>>() {
          @Override
          public void onSuccess(List<V2NIMUser> data) {
            if (request != fragment.ackRequest) {
              return;
            }
            fragment.userLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Update, data));
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // Posted for onReaderFetchResult, which keeps the account rows unless the status is
            // Success.
            fragment.userLiveData.setValue(new FetchResult<>(errorCode, errorMsg));
          }
        });
  }

  static void onReaderFetchResult(ChatReaderBaseFragment fragment, FetchResult<List<V2NIMUser>> result) {
    if (result.getLoadStatus() != LoadStatus.Success) {
      return;
    }
    List<String> names = new ArrayList<>();
    for (V2NIMUser user : result.getData()) {
      // A user without a name is shown by account id; rows follow the order of the returned users,
      // not of the ack's accounts.
      names.add(user.getName() == null ? user.getAccountId() : user.getName());
    }
    fragment.adapter.setRows(names);
  }
}
