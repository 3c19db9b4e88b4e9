/*
 * Shows the conversations in one conversation group, named by the "conversation_group_id" intent
 * extra, and lets the user remove a conversation from that group. The view model's sessions
 * LiveData drives the list. reset(groupId), called in onCreate and again after each removal,
 * refills it, and loadMore(groupId) from the list's load-more listener appends pages. A long press
 * opens an options dialog, its remove option opens a confirm dialog, and confirming calls the
 * group helper. On success the list reloads on the UI thread. A tap goes first to a configured
 * item click listener, then falls back to routing by the bean's router key.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.common.ui.action.ActionItem;
import com.netease.yunxin.kit.common.ui.dialog.ListAlertDialog;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.ViewHolderFactory;
import com.netease.yunxin.kit.conversationkit.ui.page.interfaces.ILoadListener;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationGroupSessionsViewModel;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.List;

public class ConversationGroupConversationsActivity extends AppCompatActivity {

  private TitleBarView titleBar;
  private ConversationView conversationView;
  private View emptyView;

  private String groupId;
  private ConversationGroupSessionsViewModel viewModel;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.conversation_group_conversations_activity);

    // Kept as a field because loadMore and removeFromGroup reuse the group id long after onCreate.
    groupId = getIntent().getStringExtra("conversation_group_id");
    String groupName = getIntent().getStringExtra("conversation_group_name");

    // Without a group id the activity finishes before any view, listener or view model is set up.
    if (TextUtils.isEmpty(groupId)) {
      finish();
      return;
    }

    titleBar = findViewById(R.id.titleBar);
    conversationView = findViewById(R.id.conversationView);
    emptyView = findViewById(R.id.emptyView);

    // A null or empty name extra falls back to the default folder title.
    titleBar.setTitle(
        TextUtils.isEmpty(groupName)
            ? getString(R.string.conversation_group_folder_title)
            : groupName);
    titleBar.setLeftImageClick(this::onBackClick);

    conversationView.setViewHolderFactory(new ViewHolderFactory());
    conversationView.setItemClickListener(
        new ViewHolderClickListener() {
          @Override
          public boolean onAvatarClick(View view, BaseBean data, int position) {
            // An avatar tap is handled exactly like a row tap.
            return onClick(view, data, position);
          }

          @Override
          public boolean onAvatarLongClick(View view, BaseBean data, int position) {
            // Avatar and row long presses open the same remove options; items that are not
            // ConversationBean are ignored, yet the event is still reported as handled.
            if (data instanceof ConversationBean) {
              ConversationGroupConversationsActivity.this.showRemoveFromGroupOptionsDialog(
                  (ConversationBean) data);
            }
            return true;
          }

          @Override
          public boolean onClick(View view, BaseBean data, int position) {
            // Short-circuiting makes the cast run only after the instanceof check. The router
            // fallback runs when there is no UI config, no item click listener, the item is not a
            // ConversationBean, or the listener returns false; a listener returning true takes the
            // click over completely.
            if (ConversationKitClient.getConversationUIConfig() == null
                || ConversationKitClient.getConversationUIConfig().itemClickListener == null
                || !(data instanceof ConversationBean)
                || !ConversationKitClient.getConversationUIConfig()
                    .itemClickListener
                    .onClick(
                        ConversationGroupConversationsActivity.this,
                        (ConversationBean) data,
                        position)) {
              // Checked again because the condition above is also true for non-bean data, which
              // must not be routed.
              if (data instanceof ConversationBean) {
                BaseBean clickData = (ConversationBean) data;
                XKitRouter.withKey(clickData.router)
                    .withParam(clickData.paramKey, clickData.param)
                    .withContext(ConversationGroupConversationsActivity.this)
                    .navigate();
              }
            }
            return true;
          }

          @Override
          public boolean onLongClick(View view, BaseBean data, int position) {
            if (data instanceof ConversationBean) {
              ConversationGroupConversationsActivity.this.showRemoveFromGroupOptionsDialog(
                  (ConversationBean) data);
            }
            return true;
          }
        });
    conversationView.setLoadMoreListener(
        new ILoadListener() {
          @Override
          public boolean hasMore() {
            // The null check matters because this listener is set before viewModel is assigned
            // below; until then hasMore reports false and loadMore does nothing.
            return viewModel != null && viewModel.hasMore();
          }

          @Override
          public void onScrollStateIdle(int totalItemCount, int lastVisibleItem) {
            // do nothing
          }

          @Override
          public void loadMore(Object force) {
            if (viewModel != null) {
              viewModel.loadMore(groupId);
            }
          }
        });

    viewModel = new ViewModelProvider(this).get(ConversationGroupSessionsViewModel.class);
    // The observer is attached before reset so the first result reaches onSessionsChanged.
    viewModel.getSessionsLiveData().observe(this, this::onSessionsChanged);
    viewModel.reset(groupId);
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Static entry points that forward to private instance methods. Note onConversationDialogClick
   * removes directly without the confirm dialog, and ignores dialog and which.
   */
  static void onViewClick(ConversationGroupConversationsActivity activity, View view) {
    activity.onBackClick(view);
  }

  static void onConversationDialogClick(
      ConversationGroupConversationsActivity activity,
      ConversationBean data,
      DialogInterface dialog,
      int which) {
    activity.removeFromGroup(data);
  }

  private void onSessionsChanged(FetchResult<List<ConversationBean>> result) {
    // Results with another load status or null data leave both the list and the empty view as they
    // were.
    if (result.getLoadStatus() == LoadStatus.Success && result.getData() != null) {
      List<ConversationBean> conversations = result.getData();
      // An Add result appends a page, as from loadMore; any other type replaces the whole list, as
      // after reset.
      if (result.getType() == FetchResult.FetchType.Add) {
        conversationView.addData(conversations);
      } else {
        conversationView.setData(conversations);
      }
      // Emptiness is read from the view after the update, so an empty appended page keeps earlier
      // rows and hides the empty view.
      boolean empty = conversationView.getContentDataSize() == 0;
      emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
  }

  private void onRemoveOptionSelected(
      final ConversationBean data, ListAlertDialog dialog, String action) {
    // The dialog is dismissed whatever was chosen; only the "remove_from_group" action goes on to
    // confirmation.
    if ("remove_from_group".equals(action)) {
      showRemoveFromGroupConfirmDialog(data);
    }
    dialog.dismiss();
  }

  private void showRemoveFromGroupOptionsDialog(final ConversationBean data) {
    ListAlertDialog dialog = new ListAlertDialog();
    List<ActionItem> options = new ArrayList<>();
    // The action id must match the string checked in onRemoveOptionSelected.
    options.add(
        new ActionItem("remove_from_group", 0, R.string.conversation_group_remove_session));
    dialog.setContent(options);
    dialog.setTitleVisibility(View.GONE);
    dialog.setDialogWidth(getResources().getDimension(R.dimen.alert_dialog_width));
    dialog.setItemClickListener(
        option -> ConversationGroupConversationsActivity.this.onRemoveOptionSelected(data, dialog, option));
    dialog.show(getSupportFragmentManager());
  }

  private void showRemoveFromGroupConfirmDialog(final ConversationBean data) {
    new AlertDialog.Builder(this)
        .setTitle(R.string.conversation_group_remove_confirm_title)
        .setMessage(getString(R.string.conversation_group_remove_confirm_message, data.getConversationName()))
        .setPositiveButton(R.string.sure_title, (dialog, which) -> removeFromGroup(data))
        .setNegativeButton(R.string.cancel_title, null)
        .show();
  }

  private void removeFromGroup(ConversationBean data) {
    if (TextUtils.isEmpty(groupId)) {
      return;
    }
    List<String> conversationIds = new ArrayList<>();
    // Only the one conversation is removed; it is wrapped in a list because the helper takes a
    // list of ids.
    conversationIds.add(data.getConversationId());
    ConversationGroupHelper.getInstance()
        .removeConversationsFromGroup(
            groupId,
            conversationIds,
            new FetchCallback<List<V2NIMConversationOperationResult>>() {
              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                // On failure only an error toast is shown and the list is left unchanged.
                ErrorUtils.showErrorCodeToast(ConversationGroupConversationsActivity.this, errorCode);
              }

              @Override
              public void onSuccess(@Nullable List<V2NIMConversationOperationResult> param) {
                // Posts the reload to the UI thread so the reset and list refresh run there
                // whatever thread the callback arrives on.
                runOnUiThread(ConversationGroupConversationsActivity.this::reloadConversations);
              }
            });
  }

  private void reloadConversations() {
    // Refetches the group from the first page rather than deleting the row locally; that result is
    // not of type Add, so it replaces the list and rechecks the empty view.
    viewModel.reset(groupId);
  }
}
