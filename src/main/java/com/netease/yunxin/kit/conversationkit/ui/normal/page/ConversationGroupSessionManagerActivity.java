/*
 * Shows the conversations in one conversation group and lets the user add conversations to it or
 * remove them. The group id and name come from the launching intent, and the screen closes at once
 * if the id is empty. Sessions come from the view model's LiveData and are copied into
 * sessionList, which the adapter reads, the picker uses to build its exclusion list, and removal
 * edits in place. Adding goes through a picker screen and then reloads from the view model;
 * removing asks for confirmation and, on success, drops the row locally without reloading.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.utils.NetworkUtils;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationGroupSessionsViewModel;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话组管理会话页
 */
public class ConversationGroupSessionManagerActivity extends AppCompatActivity {

    private static final int PAGE_SIZE = 100;

    /**
     * Read once in onCreate; every add and remove call sends its request against this id.
     */
    private String groupId;
    private String groupName;

    /**
     * 列表中的一行会话数据
     */
    public static class SessionItem {
        final String conversationId;
        final String displayName;
        final String avatarUrl;
        final String avatarName;

        /**
         * Null names and avatars become empty strings so binding never passes null to the views;
         * conversationId is kept as given.
         */
        public SessionItem(String conversationId, String displayName, String avatarUrl, String avatarName) {
            this.conversationId = conversationId;
            this.displayName = displayName == null ? "" : displayName;
            this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
            this.avatarName = avatarName == null ? "" : avatarName;
        }
    }

    private RecyclerView recyclerView;
    private LinearLayout emptyContainer;
    private View addSessionContainer;
    private ViewModelProvider viewModelProvider;
    private ConversationGroupSessionsViewModel viewModel;
    SessionAdapter adapter;
    /**
     * Backing store for the adapter; it is rebuilt on each load and shrunk by one item on each
     * successful removal.
     */
    final List<SessionItem> sessionList = new ArrayList<>();

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; doing it later would throw.
     */
    private final ActivityResultLauncher<Intent> pickSessionsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::handlePickResult);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_group_session_manager_activity);
        groupId = getIntent().getStringExtra("conversation_group_id");
        groupName = getIntent().getStringExtra("conversation_group_name");
        // Without a group id, neither loading nor add or remove calls can target anything, so the
        // screen finishes before any views are bound.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }
        initViews();
        loadGroupSessions();
    }

    private void initViews() {
        BackTitleBar titleBar = findViewById(R.id.titleBar);
        // Falls back to the generic manager title when no group name was passed.
        titleBar.setTitle(TextUtils.isEmpty(groupName) ? getString(R.string.conversation_group_session_manager_title) : groupName);
        titleBar.setOnBackIconClickListener(this::closeScreen);
        recyclerView = findViewById(R.id.recyclerView);
        emptyContainer = findViewById(R.id.emptyContainer);
        addSessionContainer = findViewById(R.id.addSessionContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SessionAdapter();
        recyclerView.setAdapter(adapter);
        addSessionContainer.setOnClickListener(this::startSessionPicker);
    }

    private void closeScreen(View view) {
        finish();
    }

    private void startSessionPicker(View view) {
        openSessionPicker();
    }

    static void forwardBackClick(ConversationGroupSessionManagerActivity activity, View view) {
        activity.closeScreen(view);
    }

    static void forwardAddClick(ConversationGroupSessionManagerActivity activity, View view) {
        activity.startSessionPicker(view);
    }

    static void forwardRemoveConfirmed(ConversationGroupSessionManagerActivity activity,
            SessionItem session, DialogInterface dialog, int which) {
        activity.removeSessionFromGroup(session);
    }

    void loadGroupSessions() {
        // ViewModelProvider returns the same view model instance for this activity, so calling
        // this again after an add reuses it rather than creating a new one.
        viewModel = new ViewModelProvider(this).get(ConversationGroupSessionsViewModel.class);
        // Updates are delivered only while this activity's lifecycle is active, which keeps
        // applySessions from touching views after destroy.
        viewModel.getSessionsLiveData().observe(this, this::applySessions);
        // Starts a fresh fetch for this group; results arrive through the LiveData observed above,
        // not as a return value.
        viewModel.reset(groupId);
    }

    private void applySessions(FetchResult<List<ConversationBean>> result) {
        // A result with null data leaves the current list and views unchanged, so a failed fetch
        // keeps what was shown before.
        if (result.getData() != null) {
            sessionList.clear();
            for (ConversationBean sessionBean : result.getData()) {
                V2NIMConversation infoData = sessionBean.infoData;
                // The avatar URL comes from the underlying conversation record when present;
                // otherwise SessionItem stores an empty string.
                sessionList.add(new SessionItem(sessionBean.getConversationId(), sessionBean.getConversationName(), infoData != null ? infoData.getAvatar() : null, sessionBean.getAvatarName()));
            }
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    /**
     * Only a RESULT_OK return with a non-empty id list triggers a server call; cancelling or
     * picking nothing does nothing.
     */
    private void handlePickResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            List<String> finalSelectedIds = result.getData().getStringArrayListExtra("selected_conversation_ids");
            if (finalSelectedIds != null && !finalSelectedIds.isEmpty()) {
                addSessionsToGroup(finalSelectedIds);
            }
        }
    }

    private void addSessionsToGroup(List<String> sessionIds) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // All chosen ids are sent in one request to the group helper.
        ConversationGroupHelper.getInstance().addConversationsToGroup(groupId, sessionIds, new FetchCallback<List<V2NIMConversationOperationResult>>() {
            @Override
            public void onSuccess(@Nullable List<V2NIMConversationOperationResult> data) {
                // On success the whole list is fetched again instead of being patched locally, so
                // the new rows get their names and avatars from the view model.
                runOnUiThread(() -> {
                    ToastX.showShortToast(R.string.conversation_group_add_success);
                    // 重新拉取当前分组的会话列表
                    loadGroupSessions();
                });
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                // Only the error code is shown; errorMsg is not used.
                runOnUiThread(() -> ErrorUtils.showErrorCodeToast(ConversationGroupSessionManagerActivity.this, errorCode));
            }
        });
    }

    private void openSessionPicker() {
        if (!NetworkUtils.isConnected()) {
            ToastX.showShortToast(R.string.conversation_network_error_tip);
            return;
        }
        // Current members are passed to the picker so they are left out of what it offers; for
        // example, with two sessions in sessionList, both of their ids are excluded.
        ArrayList<String> excludeIds = new ArrayList<>();
        for (SessionItem item : sessionList) {
            excludeIds.add(item.conversationId);
        }
        Intent intent = new Intent(this, ConversationGroupPickSessionsActivity.class);
        intent.putExtra("exclude_conversation_ids", new ArrayList<>(excludeIds));
        // Tells the picker it was opened from this management screen.
        intent.putExtra("manager_mode", true);
        pickSessionsLauncher.launch(intent);
    }

    /**
     * The confirmation message puts the session's display name into the string resource, and only
     * the positive button starts the removal.
     */
    private void showRemoveConfirmDialog(SessionItem session) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.conversation_group_remove_confirm_title)
                .setMessage(getString(R.string.conversation_group_remove_confirm_message, session.displayName))
                .setPositiveButton(R.string.sure_title, (dialog, which) -> removeSessionFromGroup(session))
                .setNegativeButton(R.string.cancel_title, null)
                .show();
    }

    private void removeSessionFromGroup(SessionItem session) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        // The helper takes a list, so the single id is wrapped in a one-element list.
        List<String> conversationIds = new ArrayList<>();
        conversationIds.add(session.conversationId);

        ConversationGroupHelper.getInstance().removeConversationsFromGroup(groupId, conversationIds, new FetchCallback<List<V2NIMConversationOperationResult>>() {
            @Override
            public void onSuccess(@Nullable List<V2NIMConversationOperationResult> data) {
                runOnUiThread(() -> {
                    // SessionItem does not override equals, so this removes the exact instance
                    // that was bound to the tapped row.
                    sessionList.remove(session);
                    adapter.notifyDataSetChanged();
                    updateEmptyState();
                });
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                runOnUiThread(() -> ErrorUtils.showErrorCodeToast(ConversationGroupSessionManagerActivity.this, errorCode));
            }
        });
    }

    /**
     * An empty list shows the empty placeholder and hides the list; for example, removing the last
     * of one session sets emptyContainer to VISIBLE and recyclerView to GONE.
     */
    void updateEmptyState() {
        boolean isEmpty = sessionList.isEmpty();
        emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Inner class, so it reads the activity's sessionList directly and calls
     * showRemoveConfirmDialog on the activity.
     */
    public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.Holder> {

        private SessionAdapter() {
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_group_session_manager_item, parent, false);
            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SessionItem data = sessionList.get(position);
            holder.tvName.setText(data.displayName);
            // The avatar color is taken from the conversation id, so the same conversation gets
            // the same color on every bind.
            holder.avatarView.setData(data.avatarUrl, data.avatarName, AvatarColor.avatarColor(data.conversationId));
            // The listener captures the SessionItem at bind time, and rebinding replaces it, so a
            // recycled holder does not keep an old item.
            holder.tvRemove.setOnClickListener(v -> showRemoveConfirmDialog(data));
            // The row itself is given an empty click handler, so a tap on the row does nothing;
            // only the remove label acts.
            holder.itemView.setOnClickListener(v -> {
            });
        }

        static void forwardItemClick(View view) {
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so every change to sessionList must be followed by a
            // notify call, as applySessions and removal do.
            return sessionList.size();
        }

        /**
         * Looks up its three views once at creation so binding does not search the layout again.
         */
        public class Holder extends RecyclerView.ViewHolder {
            final ContactAvatarView avatarView;
            final TextView tvName;
            final TextView tvRemove;

            public Holder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.avatarView);
                tvName = itemView.findViewById(R.id.tvName);
                tvRemove = itemView.findViewById(R.id.tvRemove);
            }
        }
    }
}
