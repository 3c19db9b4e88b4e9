/*
 * Lets the user tick conversations and then either creates a new conversation group from them or
 * hands their ids back to the caller. onCreate reads the mode, group name and excluded ids from
 * the intent, then starts paged loading from cloud or local storage. The paging callbacks call the
 * bind methods, which turn raw conversations into PickSessionItem rows in allSessionItems.
 * applySearchFilter copies the matching rows into displayedSessionItems, the list the adapter
 * shows. Ticks are kept by conversation id in selectedConversationIds, and the save action in
 * submitResult reads that set.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.chatkit.repo.LocalConversationRepo;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.utils.NetworkUtils;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.ViewHolderFactory;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-select page: pick conversations to add into a new conversation group, or return the
 * selected conversation ids while managing an existing group.
 */
public class ConversationGroupPickSessionsActivity extends AppCompatActivity {

  /**
   * Page size for each repository request; 250 conversations take at least three requests.
   */
  private static final int PAGE_SIZE = 100;

  /**
   * One row of the picker, holding only what the row and the search need; null avatar fields
   * become empty strings so the avatar view never receives null.
   */
  public static final class PickSessionItem {
    final String conversationId;
    final String displayName;
    final String avatarUrl;
    final String avatarName;

    public PickSessionItem(
        String conversationId, String displayName, String avatarUrl, String avatarName) {
      this.conversationId = conversationId;
      this.displayName = displayName;
      this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
      this.avatarName = avatarName == null ? "" : avatarName;
    }
  }

  /**
   * Every loaded conversation left after exclusions; rebuilt in full by each bind call.
   */
  final List<PickSessionItem> allSessionItems = new ArrayList<>();
  /**
   * The filtered subset the adapter indexes into; positions refer to this list, not
   * allSessionItems.
   */
  final List<PickSessionItem> displayedSessionItems = new ArrayList<>();
  /**
   * Selection is keyed by conversation id rather than position, so ticks survive filtering and
   * rebinding.
   */
  private final Set<String> selectedConversationIds = new HashSet<>();
  private final ViewHolderFactory conversationFactory = new ViewHolderFactory();
  private List<String> excludeConversationIds = new ArrayList<>();

  private boolean isManagerMode;
  private String groupId;
  private String groupName;
  private String currentSearchKey = "";

  private RecyclerView recyclerView;
  private TextView emptyView;
  private EditText searchEditText;
  private ImageView clearIv;
  private SessionsAdapter adapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.conversation_group_pick_sessions_activity);

    isManagerMode = getIntent().getBooleanExtra("manager_mode", false);
    groupId = getIntent().getStringExtra("conversation_group_id");
    groupName = getIntent().getStringExtra("new_conversation_group_name");
    // The extra may be absent, so the null check below keeps every later contains call valid.
    excludeConversationIds = getIntent().getStringArrayListExtra("exclude_conversation_ids");
    if (excludeConversationIds == null) {
      excludeConversationIds = new ArrayList<>();
    }

    // Create mode cannot work without a group name, so the page closes before any view is bound or
    // loading starts.
    if (!isManagerMode && TextUtils.isEmpty(groupName)) {
      finish();
      return;
    }

    recyclerView = findViewById(R.id.recyclerView);
    emptyView = findViewById(R.id.emptyView);
    searchEditText = findViewById(R.id.searchEt);
    clearIv = findViewById(R.id.clearIv);

    BackTitleBar titleBar = findViewById(R.id.titleBar);
    if (isManagerMode) {
      titleBar.setTitle(R.string.conversation_group_pick_sessions_title);
    } else {
      titleBar.setTitle(R.string.conversation_group_pick_sessions_title);
    }
    titleBar.setOnBackIconClickListener(
        v -> getOnBackIconClickListener());
    titleBar.setRightImageViewVisible(View.GONE);
    titleBar.setActionText(R.string.conversation_group_save);
    titleBar.setActionTextColor(
        ContextCompat.getColor(this, com.netease.yunxin.kit.common.ui.R.color.color_007aff));
    titleBar.setActionListener(v -> getActionListener());

    clearIv.setOnClickListener(
        v -> getOnDeleteIconClicked());
    searchEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            String keyword = s != null ? s.toString() : "";
            if (TextUtils.isEmpty(keyword)) {
              clearIv.setVisibility(View.GONE);
            } else {
              clearIv.setVisibility(View.VISIBLE);
            }
            applySearchFilter(keyword);
          }
        });

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SessionsAdapter();
    recyclerView.setAdapter(adapter);

    // Both paths start with an empty accumulator and offset 0; the chosen callback chain ends in
    // the matching bind method.
    if (IMKitClient.enableV2CloudConversation()) {
      loadAllCloudConversations(new ArrayList<>(), 0L);
    } else {
      loadAllLocalConversations(new ArrayList<>(), 0L);
    }
  }

  private void applySearchFilter(String keyword) {
    // Keeping the trimmed key lets the bind methods reapply it after loading; for example " Tom "
    // is stored as "Tom".
    currentSearchKey = keyword == null ? "" : keyword.trim();
    displayedSessionItems.clear();
    if (TextUtils.isEmpty(currentSearchKey)) {
      displayedSessionItems.addAll(allSessionItems);
    } else {
      // Lower-casing once here lets matchesSearch compare against lower-cased fields; "Tom"
      // becomes "tom" and matches "Tommy".
      String key = currentSearchKey.toLowerCase();
      for (PickSessionItem item : allSessionItems) {
        if (matchesSearch(item, key)) {
          displayedSessionItems.add(item);
        }
      }
    }
    updateListVisibility();
  }

  /**
   * Called on the UI thread once every cloud page is gathered; it replaces all rows rather than
   * appending.
   */
  final void bindCloudConversationList(List<V2NIMConversation> all) {
    allSessionItems.clear();
    if (all != null) {
      for (V2NIMConversation v2 : all) {
        if (excludeConversationIds.contains(v2.getConversationId())) {
          continue;
        }
        // The bean supplies the display and avatar names; the avatar URL comes from its infoData
        // when present, else empty.
        ConversationBean bean = conversationFactory.CreateBean(v2);
        V2NIMConversation info = bean.infoData;
        allSessionItems.add(
            new PickSessionItem(
                bean.getConversationId(),
                bean.getConversationName(),
                info != null ? info.getAvatar() : "",
                bean.getAvatarName()));
      }
    }
    // Reapplying the current key keeps a filter typed during loading in effect.
    applySearchFilter(currentSearchKey);
  }

  /**
   * Local counterpart of the cloud binder, deriving names directly from the local conversation.
   */
  final void bindLocalConversationList(List<V2NIMLocalConversation> all) {
    allSessionItems.clear();
    if (all != null) {
      for (V2NIMLocalConversation conv : all) {
        if (excludeConversationIds.contains(conv.getConversationId())) {
          continue;
        }
        String dn = localConversationDisplayName(conv);
        // Uses the same fallback as the display name: the conversation's name, else the target id
        // taken from its conversation id.
        String avatarName = !TextUtils.isEmpty(conv.getName()) ? conv.getName()
            : V2NIMConversationIdUtil.conversationTargetId(conv.getConversationId());
        allSessionItems.add(
            new PickSessionItem(conv.getConversationId(), dn, conv.getAvatar() != null ? conv.getAvatar() : "", avatarName));
      }
    }
    applySearchFilter(currentSearchKey);
  }

  private void getActionListener() {
    submitResult();
  }

  private void getOnDeleteIconClicked() {
    searchEditText.setText("");
  }

  private void getOnBackIconClickListener() {
    finish();
  }

  /**
   * Each call requests one page and hands the shared accumulator to a new callback, which calls
   * back here until the result is finished.
   */
  final void loadAllCloudConversations(List<V2NIMConversation> acc, long off) {
    ConversationRepo.getConversationList(
        off, PAGE_SIZE, new ConversationGroupPickSessionsActivity$2(this, acc));
  }

  final void loadAllLocalConversations(List<V2NIMLocalConversation> acc, long off) {
    LocalConversationRepo.getConversationList(
        off, PAGE_SIZE, new ConversationGroupPickSessionsActivity$3(this, acc));
  }

  private static String localConversationDisplayName(V2NIMLocalConversation conv) {
    if (conv == null) {
      return "";
    }
    if (!TextUtils.isEmpty(conv.getName())) {
      return conv.getName();
    }
    return V2NIMConversationIdUtil.conversationTargetId(conv.getConversationId());
  }

  /**
   * Matches in order on display name, then the target id derived from the conversation id, then
   * the full conversation id, all lower-cased; lowerKey must already be lower-case.
   */
  private static boolean matchesSearch(PickSessionItem item, String lowerKey) {
    String dn = item.displayName != null ? item.displayName.toLowerCase() : "";
    if (dn.contains(lowerKey)) {
      return true;
    }
    String oid = V2NIMConversationIdUtil.conversationTargetId(item.conversationId);
    if (!TextUtils.isEmpty(oid) && oid.toLowerCase().contains(lowerKey)) {
      return true;
    }
    String cid = item.conversationId != null ? item.conversationId.toLowerCase() : "";
    return cid.contains(lowerKey);
  }

  private void submitCreateGroup() {
    if (!NetworkUtils.isConnected()) {
      ToastX.showShortToast(R.string.conversation_network_error_tip);
      return;
    }
    // Copies the set so the request gets a stable list.
    List<String> ids = new ArrayList<>(selectedConversationIds);
    ConversationGroupHelper.getInstance()
        .createConversationGroup(
            groupName,
            null,
            ids.isEmpty() ? null : ids,
            new FetchCallback<V2NIMConversationGroupResult>() {
              @Override
              public void onSuccess(@Nullable V2NIMConversationGroupResult data) {
                ToastX.showShortToast(R.string.conversation_group_create_success);
                setResult(RESULT_OK);
                finish();
              }

              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                // The page stays open after a failure so the user can retry saving.
                ErrorUtils.showErrorCodeToast(ConversationGroupPickSessionsActivity.this, errorCode);
              }
            });
  }

  /**
   * Save action. The network check comes first, so even an empty selection leaves the page open
   * when offline. An empty selection then cancels in either mode, so no group is created without
   * members.
   */
  private void submitResult() {
    if (!NetworkUtils.isConnected()) {
      ToastX.showShortToast(R.string.conversation_network_error_tip);
      return;
    }
    List<String> ids = new ArrayList<>(selectedConversationIds);
    if (ids.isEmpty()) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    // Manager mode returns the ids to the caller under "selected_conversation_ids"; create mode
    // sends them to the group helper and finishes only on success.
    if (isManagerMode) {
      Intent data = new Intent();
      data.putStringArrayListExtra("selected_conversation_ids", new ArrayList<>(ids));
      setResult(RESULT_OK, data);
      finish();
    } else {
      submitCreateGroup();
    }
  }

  /**
   * Chooses which message to show: with no rows at all it shows the empty tip; with rows but no
   * search match it shows the no-result tip. In either case the adapter is still notified so stale
   * rows are dropped.
   */
  final void updateListVisibility() {
    if (allSessionItems.isEmpty()) {
      emptyView.setText(R.string.conversation_empty_tip);
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else if (displayedSessionItems.isEmpty()) {
      emptyView.setText(R.string.conversation_search_no_result);
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
    adapter.notifyDataSetChanged();
  }

  public class SessionsAdapter extends RecyclerView.Adapter<SessionsAdapter.Holder> {

    private SessionsAdapter() {}

    public class Holder extends RecyclerView.ViewHolder {
      final AppCompatCheckBox checkBox;
      final ContactAvatarView avatarView;
      final TextView name;

      public Holder(@NonNull View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.checkBox);
        avatarView = itemView.findViewById(R.id.avatarView);
        name = itemView.findViewById(R.id.tvName);
      }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.conversation_group_pick_sessions_item, parent, false);
      return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
      // position indexes displayedSessionItems, matching getItemCount.
      PickSessionItem item = displayedSessionItems.get(position);
      final String id = item.conversationId;
      holder.name.setText(item.displayName);
      holder.avatarView.setData(
          item.avatarUrl, item.avatarName, AvatarColor.avatarColor(item.conversationId));

      // Detach the listener before restoring the checked state so recycling doesn't alter the selection.
      holder.checkBox.setOnCheckedChangeListener(null);
      holder.checkBox.setChecked(selectedConversationIds.contains(id));
      // The listener captures this row's id, so toggling updates the set for the item now bound,
      // not for a recycled one.
      holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          selectedConversationIds.add(id);
        } else {
          selectedConversationIds.remove(id);
        }
      });

      holder.itemView.setOnClickListener(
          v -> onItemClick(holder, v));
    }

    /**
     * Tapping the row flips the checkbox, and the listener set in onBindViewHolder then updates
     * selectedConversationIds.
     */
    static void onItemClick(Holder holder, View v) {
      boolean next = !holder.checkBox.isChecked();
      holder.checkBox.setChecked(next);
    }

    @Override
    public int getItemCount() {
      return displayedSessionItems.size();
    }
  }
}
