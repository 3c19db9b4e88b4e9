/*
 * A bottom-sheet dialog that builds its whole view in code: a header with a title and close icon,
 * a create-new-group row, a divider and a RecyclerView of groups. Clicks reach private handlers
 * through GroupSelectorClickListener and GroupClickForwarder, which call the static entry points
 * below. Callers fill the list with updateGroupList, which passes names and ids to the adapter and
 * shows or hides the list. Picking a group dismisses the sheet and asks ConversationGroupHelper to
 * add the stored conversation to that group. OnGroupSelectedListener hears about the pick only
 * when that call succeeds.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用 BottomSheetDialog 的分组选择对话框
 */
public class GroupSelectorDialog extends BottomSheetDialog {

  /**
   * This field is used for resource lookups, dp conversion and the error toast in the add
   * callback.
   */
  private Context context;
  private String conversationId;
  /**
   * The constructor stores this and updateGroupList replaces it, but the adapter is fed only from
   * updateGroupList, never from this field.
   */
  private List<V2NIMConversationGroup> groupList;
  /**
   * This may be null, and each use checks it first. It is read when a callback fires, so a
   * listener set after the dialog is shown is still notified.
   */
  private OnGroupSelectedListener listener;

  private GroupSelectorAdapter adapter;

  private ImageView closeBtn;
  private LinearLayout createNewGroupLayout;
  private View dividerLine;
  private RecyclerView groupListView;
  private TextView titleText;
  private LinearLayout rootLayout;

  /**
   * 分组选择的回调接口
   */
  public interface OnGroupSelectedListener {
    /**
     * 选择分组时的回调
     *
     * @param groupId 分组ID
     * @param groupName 分组名称
     */
    void onGroupSelected(String groupId, String groupName);

    /**
     * 新建分组按钮点击回调
     */
    void onCreateNewGroup();
  }

  public GroupSelectorDialog(
      @NonNull Context context,
      String conversationId,
      List<V2NIMConversationGroup> groupList) {
    super(context, R.style.GroupSelectorBottomSheetTheme);
    this.context = context;
    this.conversationId = conversationId;
    this.groupList = groupList;
    // initView runs inside the constructor, so the adapter and every view field are non-null once
    // construction returns. No groups reach the adapter here.
    initView();
  }

  private void initView() {
    // 创建根布局
    rootLayout = new LinearLayout(context);
    rootLayout.setOrientation(LinearLayout.VERTICAL);
    rootLayout.setBackgroundResource(R.drawable.bottom_sheet_group_selector_bg);

    // 头部布局：标题 + 关闭按钮
    LinearLayout headerLayout = new LinearLayout(context);
    headerLayout.setOrientation(LinearLayout.HORIZONTAL);
    headerLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
    // The header and the create row share these paddings so their contents line up. At density
    // 2.0, 16dp gives 32px and 14dp gives 28px.
    int headerPadding = dpToPx(16);
    int verticalPadding = dpToPx(14);
    headerLayout.setPadding(headerPadding, verticalPadding, headerPadding, verticalPadding);

    // 标题
    titleText = new TextView(context);
    titleText.setText(R.string.conversation_group_move_to_group);
    titleText.setTextColor(context.getResources().getColor(R.color.color_333333));
    titleText.setTextSize(17);
    titleText.setSingleLine();
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    titleText.setLayoutParams(titleParams);

    // 关闭按钮
    closeBtn = new ImageView(context);
    closeBtn.setImageResource(R.drawable.ic_close);
    closeBtn.setColorFilter(context.getResources().getColor(R.color.color_999999));
    int closeSize = dpToPx(24);
    LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeSize, closeSize);
    closeBtn.setLayoutParams(closeParams);

    headerLayout.addView(titleText);
    headerLayout.addView(closeBtn);

    // 分割线（标题下方）
    View dividerTop = new View(context);
    dividerTop.setBackgroundColor(context.getResources().getColor(R.color.color_e9eff5));
    LinearLayout.LayoutParams dividerTopParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1));
    dividerTop.setLayoutParams(dividerTopParams);

    // 新建分组项
    createNewGroupLayout = new LinearLayout(context);
    createNewGroupLayout.setOrientation(LinearLayout.HORIZONTAL);
    createNewGroupLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
    // 新建分组布局使用相同的水平 padding，与分割线对齐
    createNewGroupLayout.setPadding(headerPadding, verticalPadding, headerPadding,
        verticalPadding);
    createNewGroupLayout.setBackgroundResource(android.R.drawable.menuitem_background);

    ImageView addIcon = new ImageView(context);
    addIcon.setImageResource(R.drawable.ic_create_group_add);
    int iconSize = dpToPx(24);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
    addIcon.setLayoutParams(iconParams);

    TextView createText = new TextView(context);
    createText.setText(R.string.conversation_group_create_new);
    createText.setTextColor(context.getResources().getColor(R.color.color_337eff));
    createText.setTextSize(16);
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    textParams.leftMargin = dpToPx(12);
    createText.setLayoutParams(textParams);

    createNewGroupLayout.addView(addIcon);
    createNewGroupLayout.addView(createText);

    // 新建分组与分组列表之间的分割线
    dividerLine = new View(context);
    dividerLine.setBackgroundColor(context.getResources().getColor(R.color.color_e9eff5));
    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1));
    // 左右缩进
    dividerParams.leftMargin = headerPadding;
    dividerParams.rightMargin = headerPadding;
    dividerLine.setLayoutParams(dividerParams);

    // 分组列表
    groupListView = new RecyclerView(context);
    groupListView.setLayoutManager(new LinearLayoutManager(context));
    LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    groupListView.setLayoutParams(listParams);
    groupListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    // 添加所有视图到根布局
    rootLayout.addView(headerLayout);
    rootLayout.addView(dividerTop);
    rootLayout.addView(createNewGroupLayout);
    rootLayout.addView(dividerLine);
    rootLayout.addView(groupListView);

    setContentView(rootLayout);

    Window window = getWindow();
    if (window != null) {
      // The window is full width and its height follows the content, which together with onStart
      // keeps the sheet only as tall as its rows.
      window.setLayout(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Type 0 routes to onCloseClicked, and GroupSelectorClickListener sends any other type to
    // onCreateGroupClicked.
    closeBtn.setOnClickListener(new GroupSelectorClickListener(this, 0));
    createNewGroupLayout.setOnClickListener(new GroupSelectorClickListener(this, 1));

    adapter = new GroupSelectorAdapter();
    groupListView.setAdapter(adapter);
    // Type 1 makes GroupClickForwarder cast this to GroupSelectorDialog. Type 0 would cast it to
    // GroupSelectorBottomSheet instead.
    adapter.setOnGroupClickListener(new GroupClickForwarder(this, 1));
  }

  private void dismissDialog(View v) {
    dismiss();
  }

  private void handleCreateNewGroup(View v) {
    // The sheet closes first and then the listener is notified. With no listener, the click only
    // closes the sheet.
    dismiss();
    if (listener != null) {
      listener.onCreateNewGroup();
    }
  }

  private void handleGroupPicked(String groupId, String groupName) {
    // The sheet closes at once, while the move itself finishes later in the callback set up by
    // addConversationToGroup.
    dismiss();
    addConversationToGroup(conversationId, groupId, groupName);
  }

  // 供点击监听器调用的入口
  public static void onCreateGroupClicked(GroupSelectorDialog dialog, View view) {
    dialog.handleCreateNewGroup(view);
  }

  /**
   * GroupClickForwarder calls this when a list row is chosen. The static methods let the listener
   * classes reach the private handlers.
   */
  public static void onGroupPicked(GroupSelectorDialog dialog, String groupId, String groupName) {
    dialog.handleGroupPicked(groupId, groupName);
  }

  public static void onCloseClicked(GroupSelectorDialog dialog, View view) {
    dialog.dismissDialog(view);
  }

  private int dpToPx(int dp) {
    // The result is rounded rather than truncated. At density 2.75, 16dp gives 44px and 1dp gives
    // 3px.
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }

  /**
   * 列表高度规则：每项 52dp；一行一行增高；
   * 上限：不超过 240dp，且不超过屏幕高度的 36%。
   */
  private void applyGroupListRecyclerHeight() {
    // Nothing is done when the list is hidden, and updateGroupList calls this only after making
    // the list visible.
    if (groupListView.getVisibility() != View.VISIBLE || adapter == null) {
      return;
    }
    int n = adapter.getItemCount();
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) groupListView.getLayoutParams();
    // An empty adapter collapses the list to zero height instead of leaving WRAP_CONTENT.
    if (n <= 0) {
      lp.height = 0;
      groupListView.setLayoutParams(lp);
      return;
    }
    final int rowPx = dpToPx(52);
    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    int maxFromScreen = (int) (screenHeight * 0.36f);
    int cappedPx = Math.min(dpToPx(240), maxFromScreen);
    // Example at density 2.0 on a 2000px-tall screen: each row is 104px and the cap is min(480,
    // 720) = 480. Three groups give 312px. Six groups give 624px, which is capped to 480, and the
    // RecyclerView scrolls the rest.
    lp.height = Math.min(n * rowPx, cappedPx);
    groupListView.setLayoutParams(lp);
  }

  @Override
  public void onStart() {
    super.onStart();
    // 设置 BottomSheet 自适应高度
    View bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
      // 高度使用 WRAP_CONTENT（根据内容自适应）
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      bottomSheet.setLayoutParams(layoutParams);

      BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
      // 展开高度适应内容
      behavior.setFitToContents(true);
    }
  }

  /**
   * 更新分组列表
   */
  public void updateGroupList(List<V2NIMConversationGroup> newGroupList) {
    // The list is stored even when null, and only the names and ids reach the adapter.
    this.groupList = newGroupList;
    if (adapter != null) {
      List<String> names = new ArrayList<>();
      List<String> ids = new ArrayList<>();
      // A null list becomes two empty lists, so the adapter receives empty data rather than
      // keeping old rows.
      if (newGroupList != null) {
        for (V2NIMConversationGroup g : newGroupList) {
          // Both lists are filled in one loop, so index i in each refers to the same group.
          names.add(g.getName());
          ids.add(g.getGroupId());
        }
      }
      adapter.setData(names, ids);
    }

    // 根据是否有分组来显示/隐藏分组列表和分割线
    if (newGroupList == null || newGroupList.isEmpty()) {
      // 没有分组时隐藏分组列表和分割线
      dividerLine.setVisibility(View.GONE);
      groupListView.setVisibility(View.GONE);
    } else {
      // 有分组时显示分组列表和分割线
      dividerLine.setVisibility(View.VISIBLE);
      groupListView.setVisibility(View.VISIBLE);
      // The height is recomputed on every update because the row count may have changed.
      applyGroupListRecyclerHeight();
    }
  }

  /**
   * 设置分组选择监听器
   */
  public void setOnGroupSelectedListener(OnGroupSelectedListener listener) {
    this.listener = listener;
  }

  private void addConversationToGroup(String conversationId, String groupId, String groupName) {
    List<String> conversationIds = new ArrayList<>();
    // The helper takes a list, and a one-element list moves just this conversation.
    conversationIds.add(conversationId);
    ConversationGroupHelper.getInstance().addConversationsToGroup(
        groupId,
        conversationIds,
        new FetchCallback<List<V2NIMConversationOperationResult>>() {
          @Override
          public void onError(int errorCode, String message) {
            if (context != null) {
              // On failure, only a toast for the error code is shown. The listener is not called,
              // and the sheet is already closed.
              ErrorUtils.showErrorCodeToast(context, errorCode);
            }
          }

          @Override
          public void onSuccess(List<V2NIMConversationOperationResult> result) {
            if (listener != null) {
              // The id and name come from the pick, and the result list is not inspected.
              listener.onGroupSelected(groupId, groupName);
            }
          }
        });
  }
}
