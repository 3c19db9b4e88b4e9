/*
 * Builds the contact tab from two RowAdapters: a fixed pair of entrances (verify messages and my
 * teams) and the friend list fed by ContactSelectorViewModel's LiveData. load() refreshes both. It
 * asks the view model to reload friends, then counts friend requests addressed to the logged-in
 * user that are still in the initial status, storing that count on the verify entrance. load runs
 * on every resume and whenever the SDK reports a friend added, a friend deleted or a new request.
 * The listener lives from view creation to view destruction.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.common.ui.fragments.BaseFragment;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.selector.ContactSelectorViewModel;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's contact tab: the verify messages (with the count of requests waiting for me)
 * and my teams, then my friends. A friend opens the profile, the title's action adds a friend.
 */
public class ContactFragment extends BaseFragment {

  /** An entry above the friends: its label, the count it shows and the route it opens. */
  static final class Entrance {
    /**
     * A string resource id, passed straight to setText.
     */
    final int label;
    final String path;
    /**
     * Only load() writes a count, and only on verify; teams keeps 0, so its badge stays hidden.
     */
    int count;

    Entrance(int label, String path) {
      this.label = label;
      this.path = path;
    }
  }

  /**
   * These two objects are the adapter's items. Changing verify.count and notifying the adapter is
   * enough to update the row.
   */
  private final Entrance verify =
      new Entrance(R.string.verify_msg, ContactUIService.PATH_VERIFY_LIST_PAGE);
  private final Entrance teams =
      new Entrance(R.string.my_team, ContactUIService.PATH_MY_TEAM_PAGE);
  private RowAdapter<Entrance> entrances;
  private RowAdapter<V2NIMUser> friends;
  private ContactSelectorViewModel friendsModel;
  private View emptyView;

  /**
   * Every callback reloads the whole state rather than patching the list.
   */
  private final V2NIMFriendListener friendListener =
      new V2NIMFriendListener() {
        @Override
        public void onFriendAdded(V2NIMFriend friend) {
          load();
        }

        @Override
        public void onFriendDeleted(String accountId) {
          load();
        }

        @Override
        public void onFriendAddApplication(V2NIMFriendAddApplication application) {
          load();
        }
      };

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.contact_fragment, container, false);
    BackTitleBar title = root.findViewById(R.id.title);
    title.setTitle(R.string.contact_title);
    // The bar shows a back icon by default; this screen hides it.
    title.getBackImageView().setVisibility(View.GONE);
    title.setActionText(R.string.add_friend);
    // Opens add-friend with no parameter.
    title.setActionListener(v -> open(ContactUIService.PATH_ADD_FRIEND_PAGE, null, null));

    entrances =
        new RowAdapter<>(
            R.layout.entrance_contact_view_holder,
            (row, entrance) -> {
              ((TextView) row.findViewById(R.id.tv_name)).setText(entrance.label);
              TextView unread = row.findViewById(R.id.unread_tv);
              unread.setText(String.valueOf(entrance.count));
              // The badge appears only for a positive count; at zero it is hidden rather than
              // showing "0".
              unread.setVisibility(entrance.count > 0 ? View.VISIBLE : View.GONE);
            });
    entrances.setOnItemClick((row, entrance) -> open(entrance.path, null, null));
    // Fixed order: verify messages on top, then my teams.
    entrances.setItems(Arrays.asList(verify, teams));
    ((RecyclerView) root.findViewById(R.id.contact_header_layout)).setAdapter(entrances);

    friends = new RowAdapter<>(R.layout.friend_contact_view_holder, FriendRows::bind);
    friends.setOnItemClick(
        (row, user) ->
            open(
                ContactUIService.PATH_USER_INFO_PAGE,
                ContactUIService.KEY_ACCOUNT,
                user.getAccountId()));
    ((RecyclerView) root.findViewById(R.id.contact_listview)).setAdapter(friends);
    emptyView = root.findViewById(R.id.contact_empty_view);
    // Scoped to the fragment, so the model and its list outlive a recreated view.
    friendsModel = new ViewModelProvider(this).get(ContactSelectorViewModel.class);
    // The observer is tied to the view's lifecycle, so it stops with onDestroyView. Null data
    // becomes an empty list, which shows the empty view.
    friendsModel
        .getContactList()
        .observe(
            getViewLifecycleOwner(),
            result ->
                showFriends(result.getData() == null ? new ArrayList<>() : result.getData()));
    // Paired with the removal in onDestroyView, so events reach load() only while the view exists.
    NIMClient.getService(V2NIMFriendService.class).addFriendListener(friendListener);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on each resume picks up changes made while another screen was in front, such as
    // answering a request.
    load();
  }

  @Override
  public void onDestroyView() {
    // The listener is removed before super, so no SDK event can call load() after the view is torn
    // down.
    NIMClient.getService(V2NIMFriendService.class).removeFriendListener(friendListener);
    super.onDestroyView();
  }

  private void open(String path, String key, String value) {
    // requireContext throws if the fragment is no longer attached.
    XKitRouter.RouterNavigation navigation = XKitRouter.withKey(path).withContext(requireContext());
    // A null key means the route is opened without a parameter.
    if (key != null) {
      navigation.withParam(key, value);
    }
    navigation.navigate();
  }

  /** My friends with their profiles, and the requests that wait for my answer. */
  private void load() {
    friendsModel.loadFriends();
    NIMClient.getService(V2NIMFriendService.class).getAddApplicationList(
        result -> {
          String me = NIMClient.getService(V2NIMLoginService.class).getLoginUser();
          int waiting = 0;
          // For example, three applications with two addressed to me, one of them still INIT, give
          // a count of 1.
          for (V2NIMFriendAddApplication application : result.getInfos()) {
            if (application.getRecipientAccountId().equals(me)
                && application.getStatus()
                    == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT) {
              waiting++;
            }
          }
          verify.count = waiting;
          // Rebinds both entrance rows, so the verify badge shows the new count.
          entrances.notifyDataSetChanged();
        },
        error -> {});
  }

  private void showFriends(List<V2NIMUser> users) {
    friends.setItems(users);
    // The empty view shows exactly when the friend list has no entries.
    emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
