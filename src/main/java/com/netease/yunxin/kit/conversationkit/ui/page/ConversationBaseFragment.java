package com.netease.yunxin.kit.conversationkit.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.common.ui.action.ActionItem;
import com.netease.yunxin.kit.common.ui.dialog.ListAlertDialog;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIService;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.databinding.GroupTabItemBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.interfaces.ILoadListener;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationViewModel;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation tab: the list (stuck conversations first, then the latest), group tabs over
 * it ("all" and each conversation group), unread dot, a long-press menu to stick, delete or move
 * a conversation into a group, and an add menu. Subclasses inflate the views and hand them over.
 */
public abstract class ConversationBaseFragment extends Fragment {

  static final String ACTION_STICK = "conversation/action/stick";
  static final String ACTION_DELETE = "conversation/action/delete";
  static final String ACTION_MOVE = "conversation/action/move_group";

  protected ConversationViewModel viewModel;
  protected ConversationView conversationView;
  protected View emptyView;
  protected View errorView;
  protected LinearLayout groupTabContainer;
  protected View groupTabBar;

  private final List<ConversationBean> rows = new ArrayList<>();
  private final List<GroupTabItemBinding> tabs = new ArrayList<>();
  /** The selected tab: a group id, or "" for all conversations. */
  private String selectedTab = "";
  private int totalUnread;
  private PopupWindow addMenu;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
    conversationView.setItemClickListener(
        new ViewHolderClickListener() {
          @Override
          public boolean onClick(View v, BaseBean data, int position) {
            openConversation((ConversationBean) data, position);
            return true;
          }

          @Override
          public boolean onLongClick(View v, BaseBean data, int position) {
            showConversationMenu((ConversationBean) data);
            return true;
          }
        });
    conversationView.setLoadMoreListener(
        new ILoadListener() {
          @Override
          public boolean hasMore() {
            return viewModel.hasMore();
          }

          @Override
          public void loadMore(Object ancher) {
            viewModel.loadMore();
          }

          @Override
          public void onScrollStateIdle(int startPosition, int endPosition) {}
        });
    LifecycleOwner owner = getViewLifecycleOwner();
    viewModel.getQueryLiveData().observe(owner, new FetchResultObserver(this, 0));
    viewModel.getChangeLiveData().observe(owner, new FetchResultObserver(this, 1));
    viewModel.getDeleteLiveData().observe(owner, new FetchResultObserver(this, 2));
    viewModel.getStickLiveData().observe(owner, new FetchResultObserver(this, 3));
    viewModel.getAddLiveData().observe(owner, new FetchResultObserver(this, 4));
    viewModel.getUnreadCountLiveData().observe(owner, new FetchResultObserver(this, 5));
    viewModel.getUserInfoLiveData().observe(owner, new FetchResultObserver(this, 6));
    viewModel.getGroupListLiveData().observe(owner, this::showGroupTabs);
    viewModel.getConversationList(null);
    viewModel.getConversationGroupList();
    viewModel.getUnreadCount();
  }

  /** A row tap: the app's item listener first, else the row's chat route. */
  private void openConversation(ConversationBean data, int position) {
    ConversationUIConfig config = ConversationKitClient.getConversationUIConfig();
    if (config != null
        && config.itemClickListener != null
        && config.itemClickListener.onClick(requireContext(), data, position)) {
      return;
    }
    XKitRouter.withKey(data.router)
        .withParam(data.paramKey, data.param)
        .withContext(requireContext())
        .navigate();
  }

  private void showConversationMenu(ConversationBean data) {
    List<ActionItem> actions = new ArrayList<>();
    actions.add(
        new ActionItem(
            ACTION_STICK,
            0,
            data.infoData.isStickTop() ? R.string.cancel_stick_title : R.string.stick_title));
    actions.add(new ActionItem(ACTION_DELETE, 0, R.string.delete_title));
    actions.add(new ActionItem(ACTION_MOVE, 0, R.string.conversation_group_move_to_group));
    ListAlertDialog dialog = new ListAlertDialog();
    dialog.setContent(actions);
    dialog.setTitleVisibility(View.GONE);
    dialog.setDialogWidth(getResources().getDimension(R.dimen.alert_dialog_width));
    dialog.setItemClickListener(
        action -> {
          if (ACTION_STICK.equals(action)) {
            viewModel.stickConversation(data, !data.infoData.isStickTop());
          } else if (ACTION_DELETE.equals(action)) {
            viewModel.deleteConversation(data.getConversationId());
          } else if (ACTION_MOVE.equals(action)) {
            XKitRouter.withKey(ConversationUIService.PATH_CONVERSATION_GROUP_MOVE)
                .withParam(ConversationUIService.KEY_CONVERSATION_ID, data.getConversationId())
                .withContext(requireActivity())
                .navigate();
          }
          dialog.dismiss();
        });
    dialog.show(getChildFragmentManager());
  }

  /** The group tabs: "all" first, then each group; a group that is gone falls back to "all". */
  private void showGroupTabs(List<V2NIMConversationGroup> groups) {
    groupTabContainer.removeAllViews();
    tabs.clear();
    groupTabBar.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
    boolean selectedExists = selectedTab.isEmpty();
    addTab("", getString(R.string.conversation_group_all));
    for (V2NIMConversationGroup group : groups) {
      GroupTabItemBinding tab = addTab(group.getGroupId(), group.getName());
      tab.getRoot()
          .setOnLongClickListener(
              v ->
                  XKitRouter.withKey(ConversationUIService.PATH_CONVERSATION_GROUP_CONVERSATIONS)
                      .withParam("conversation_group_id", group.getGroupId())
                      .withParam("conversation_group_name", group.getName())
                      .withContext(requireContext())
                      .navigate());
      selectedExists |= group.getGroupId().equals(selectedTab);
    }
    if (!selectedExists) {
      selectTab("");
    }
    showTabState();
  }

  private GroupTabItemBinding addTab(String action, String title) {
    GroupTabItemBinding tab =
        GroupTabItemBinding.inflate(LayoutInflater.from(requireContext()), groupTabContainer, false);
    tab.groupTabItem.setText(title);
    tab.getRoot().setTag(action);
    tab.getRoot()
        .setOnClickListener(
            v -> {
              if (!action.equals(selectedTab)) {
                selectTab(action);
              }
            });
    groupTabContainer.addView(tab.getRoot());
    tabs.add(tab);
    return tab;
  }

  private void selectTab(String action) {
    selectedTab = action;
    viewModel.getConversationList(action.isEmpty() ? null : action);
    showTabState();
  }

  private void showTabState() {
    for (GroupTabItemBinding tab : tabs) {
      String action = (String) tab.getRoot().getTag();
      tab.groupTabItem.setSelected(action.equals(selectedTab));
      tab.groupTabUnreadDot.setVisibility(
          action.isEmpty() && totalUnread > 0 ? View.VISIBLE : View.GONE);
    }
  }

  private void showRows() {
    rows.sort(
        (a, b) ->
            a.infoData.isStickTop() != b.infoData.isStickTop()
                ? (a.infoData.isStickTop() ? -1 : 1)
                : Long.compare(b.infoData.getUpdateTime(), a.infoData.getUpdateTime()));
    conversationView.setData(rows);
    emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
  }

  private void putRows(List<ConversationBean> beans) {
    for (ConversationBean bean : beans) {
      removeRow(bean.getConversationId());
      rows.add(bean);
    }
    showRows();
  }

  private void removeRow(String conversationId) {
    for (int i = rows.size() - 1; i >= 0; i--) {
      if (TextUtils.equals(rows.get(i).getConversationId(), conversationId)) {
        rows.remove(i);
      }
    }
  }

  static void onQueryResult(ConversationBaseFragment fragment, FetchResult result) {
    if (result.getLoadStatus() == LoadStatus.Error) {
      fragment.errorView.setVisibility(View.VISIBLE);
      return;
    }
    fragment.errorView.setVisibility(View.GONE);
    if (result.getType() == FetchResult.FetchType.Init) {
      fragment.rows.clear();
    }
    fragment.putRows((List<ConversationBean>) result.getData());
  }

  static void onChangeResult(ConversationBaseFragment fragment, FetchResult result) {
    fragment.putRows((List<ConversationBean>) result.getData());
  }

  static void onDeleteResult(ConversationBaseFragment fragment, FetchResult result) {
    if (result.getLoadStatus() == LoadStatus.Error) {
      ErrorUtils.showErrorCodeToast(fragment.getContext(), result.getErrorCode());
      return;
    }
    for (Object conversationId : (List<?>) result.getData()) {
      fragment.removeRow((String) conversationId);
    }
    fragment.showRows();
  }

  static void onStickResult(ConversationBaseFragment fragment, FetchResult result) {
    if (result.getLoadStatus() == LoadStatus.Error) {
      ErrorUtils.showErrorCodeToast(fragment.getContext(), result.getErrorCode());
      return;
    }
    fragment.showRows();
  }

  static void onAddResult(ConversationBaseFragment fragment, FetchResult result) {
    fragment.putRows((List<ConversationBean>) result.getData());
  }

  static void onUnreadCountResult(ConversationBaseFragment fragment, FetchResult result) {
    fragment.totalUnread = (Integer) result.getData();
    fragment.showTabState();
  }

  /** Names and avatars come with the conversations: a profile change reloads the shown list. */
  static void onUserInfoResult(ConversationBaseFragment fragment, FetchResult result) {
    fragment.viewModel.getConversationList(fragment.viewModel.getGroupId());
  }

  static void onFriendInfoResult(ConversationBaseFragment fragment, FetchResult result) {
    onUserInfoResult(fragment, result);
  }

  static void onTeamInfoResult(ConversationBaseFragment fragment, FetchResult result) {
    onUserInfoResult(fragment, result);
  }

  /** The title bar's add menu: add a friend, or find a team to join, by their kits' routes. */
  protected void showAddMenu(View anchor) {
    LinearLayout menu = new LinearLayout(requireContext());
    menu.setOrientation(LinearLayout.VERTICAL);
    menu.setBackgroundColor(0xFFFFFFFF);
    addMenu = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    addMenuItem(menu, R.string.add_friend, ContactUIService.PATH_ADD_FRIEND_PAGE);
    addMenuItem(menu, R.string.join_group_team, ContactUIService.PATH_TEAM_SEARCH_PAGE);
    addMenu.showAsDropDown(anchor);
  }

  private void addMenuItem(LinearLayout menu, int title, String path) {
    TextView item = new TextView(requireContext());
    item.setText(title);
    item.setPadding(32, 24, 32, 24);
    item.setOnClickListener(new FragmentClickListener(0, this, path));
    menu.addView(item);
  }

  /** An add-menu item: the menu closes and the item's route opens. */
  static void onActionClick(ConversationBaseFragment fragment, String action, View view) {
    if (fragment.addMenu != null) {
      fragment.addMenu.dismiss();
    }
    XKitRouter.withKey(action).withContext(fragment.requireContext()).navigate();
  }
}
