/*
 * Shows the user's conversation groups as a list, or an empty placeholder when there are none.
 * onCreate sets up the title bar and RecyclerView, then calls loadGroups, which refills the shared
 * groupList from ConversationGroupHelper and refreshes both the adapter and the placeholder.
 * Tapping a row opens that group's session manager, and a long press opens a rename or delete
 * dialog. A successful create, rename or delete leads back to loadGroups, so the list is refetched
 * in full rather than patched in place.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.common.ui.action.ActionItem;
import com.netease.yunxin.kit.common.ui.dialog.ListAlertDialog;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationGroupListActivity extends AppCompatActivity {

  private RecyclerView recyclerView;
  private View emptyContainer;
  private GroupAdapter adapter;

  /**
   * The one list the adapter reads by position. It is changed only inside the loadGroups
   * callbacks, and each change is followed by notifyDataSetChanged, so the item count and the
   * contents stay in step.
   */
  private final List<V2NIMConversationGroup> groupList = new ArrayList<>();
  /**
   * Registered as a field initializer, so registration happens before the activity starts, which
   * registerForActivityResult requires. Any result other than RESULT_OK, such as backing out of
   * the create screen, leaves the list untouched.
   */
  private final ActivityResultLauncher<Intent> createNewGroupFlowLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result -> {
            if (result.getResultCode() == RESULT_OK) {
              loadGroups();
            }
          });
  /**
   * Handles results from renaming in the same way, reloading only on RESULT_OK.
   */
  private final ActivityResultLauncher<Intent> editGroupLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result -> {
            if (result.getResultCode() == RESULT_OK) {
              loadGroups();
            }
          });

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.conversation_group_list_activity);
    recyclerView = findViewById(R.id.recyclerView);
    emptyContainer = findViewById(R.id.emptyContainer);

    BackTitleBar titleBar = findViewById(R.id.titleBar);
    titleBar.setTitle(R.string.conversation_group_folder_title);
    titleBar.setOnBackIconClickListener((view) -> finish());
    titleBar.setActionImg(R.drawable.ic_conversation_group_add);
    titleBar.setActionListener(
        (view) -> {
          Intent intent = new Intent(this, ConversationGroupCreateNameActivity.class);
          createNewGroupFlowLauncher.launch(intent);
        });

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new GroupAdapter();
    recyclerView.setAdapter(adapter);
    // This initial fetch fills the list. Until it returns, the list is empty and both views keep
    // their layout visibility.
    loadGroups();
  }

  final void loadGroups() {
    ConversationGroupHelper.getInstance()
        .getConversationGroupList(
            new FetchCallback<List<V2NIMConversationGroup>>() {
              @Override
              public void onSuccess(@Nullable List<V2NIMConversationGroup> data) {
                groupList.clear();
                if (data != null) {
                  groupList.addAll(data);
                }
                adapter.notifyDataSetChanged();
                updateEmpty();
              }

              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                groupList.clear();
                adapter.notifyDataSetChanged();
                updateEmpty();
              }
            });
  }

  /**
   * The two action strings act as identifiers. They must match the strings compared in the click
   * listener below exactly, or the tap does nothing except close the dialog.
   */
  private void showGroupOptionsDialog(String groupId, String groupName) {
    List<ActionItem> actions = new ArrayList<>();
    actions.add(
        new ActionItem(
            "conversation/action/rename_group", 0, R.string.conversation_group_rename_title));
    actions.add(
        new ActionItem(
            "conversation/action/delete_group", 0, R.string.conversation_group_list_delete_btn));
    ListAlertDialog dialog = new ListAlertDialog();
    dialog.setContent(actions);
    dialog.setTitleVisibility(View.GONE);
    dialog.setDialogWidth(getResources().getDimension(R.dimen.alert_dialog_width));
    dialog.setItemClickListener(
        action -> {
          if (TextUtils.equals(action, "conversation/action/rename_group")) {
            // Rename reuses the screen that creates groups, this time passing the group's id and
            // name as extras. Its result comes back through editGroupLauncher.
            Intent intent = new Intent(this, ConversationGroupCreateNameActivity.class);
            intent.putExtra("edit_conversation_group_id", groupId);
            intent.putExtra("edit_conversation_group_name", groupName);
            editGroupLauncher.launch(intent);
          } else if (TextUtils.equals(action, "conversation/action/delete_group")) {
            ConversationGroupHelper.getInstance()
                .deleteConversationGroup(
                    groupId,
                    new FetchCallback<Void>() {
                      @Override
                      public void onSuccess(@Nullable Void data) {
                        // The callback can arrive off the main thread, so the reload is posted to
                        // the UI thread before it touches views.
                        runOnUiThread(ConversationGroupListActivity.this::loadGroups);
                      }

                      @Override
                      public void onError(int errorCode, @Nullable String errorMsg) {
                        // On failure the list is not reloaded, and the toast text depends on the
                        // SDK error code.
                        runOnUiThread(
                            () ->
                                ErrorUtils.showErrorCodeToast(
                                    ConversationGroupListActivity.this, errorCode));
                      }
                    });
          }
          // Runs for every item tap, so the dialog closes at once, before the asynchronous delete
          // reports back.
          dialog.dismiss();
        });
    dialog.show(getSupportFragmentManager());
  }

  /**
   * Keeps exactly one of the placeholder and the list visible. For example, zero groups shows only
   * emptyContainer.
   */
  private void updateEmpty() {
    boolean empty = groupList.isEmpty();
    emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
  }

  public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {

    private GroupAdapter() {}

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.conversation_group_list_item, parent, false);
      return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
      // The listeners are set again on every bind, so a recycled holder always acts on the group
      // now at this position rather than an old one.
      V2NIMConversationGroup group = groupList.get(position);
      holder.name.setText(group.getName());
      holder.itemView.setOnLongClickListener(
          v -> {
            showGroupOptionsDialog(group.getGroupId(), group.getName());
            // Returning true consumes the long press, so the click listener below does not also
            // fire and open the session manager.
            return true;
          });
      holder.itemView.setOnClickListener(
          v -> {
            Intent intent =
                new Intent(
                    ConversationGroupListActivity.this,
                    ConversationGroupSessionManagerActivity.class);
            // The group id and name are passed under these keys. The receiving activity must read
            // the same keys.
            intent.putExtra("conversation_group_id", group.getGroupId());
            intent.putExtra("conversation_group_name", group.getName());
            startActivity(intent);
          });
    }

    @Override
    public int getItemCount() {
      return groupList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

      final TextView name;

      public Holder(@NonNull View itemView) {
        super(itemView);
        // The view is looked up once per holder and reused on every later bind.
        name = itemView.findViewById(R.id.tvGroupName);
      }
    }
  }
}
