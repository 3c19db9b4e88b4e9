package com.netease.yunxin.kit.conversationkit.ui.normal.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.databinding.BottomSheetGroupSelectorBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The group picker laid out from bottom_sheet_group_selector: close, "new group" and one row per
 * group. A picked group or the new-group row closes the sheet and goes to the listener.
 */
public class GroupSelectorBottomSheet extends BottomSheetDialog {

  private final BottomSheetGroupSelectorBinding binding;
  private final GroupSelectorAdapter adapter = new GroupSelectorAdapter();
  private GroupSelectorDialog.OnGroupSelectedListener listener;

  public GroupSelectorBottomSheet(@NonNull Context context) {
    super(context, R.style.GroupSelectorBottomSheetTheme);
    binding = BottomSheetGroupSelectorBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.groupListView.setLayoutManager(new LinearLayoutManager(context));
    binding.groupListView.setAdapter(adapter);
    binding.closeBtn.setOnClickListener(new BottomSheetClickListener(0, this));
    binding.createNewGroupLayout.setOnClickListener(new BottomSheetClickListener(1, this));
    adapter.setOnGroupClickListener(new GroupClickForwarder(this, 0));
  }

  public void setOnGroupSelectedListener(GroupSelectorDialog.OnGroupSelectedListener listener) {
    this.listener = listener;
  }

  public void updateGroupList(List<V2NIMConversationGroup> groups) {
    List<String> names = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    if (groups != null) {
      for (V2NIMConversationGroup group : groups) {
        names.add(group.getName());
        ids.add(group.getGroupId());
      }
    }
    adapter.setData(names, ids);
    int visibility = names.isEmpty() ? View.GONE : View.VISIBLE;
    binding.dividerLine.setVisibility(visibility);
    binding.groupListView.setVisibility(visibility);
  }

  public static void onCloseClicked(GroupSelectorBottomSheet sheet, View view) {
    sheet.dismiss();
  }

  public static void onCreateGroupClicked(GroupSelectorBottomSheet sheet, View view) {
    sheet.dismiss();
    if (sheet.listener != null) {
      sheet.listener.onCreateNewGroup();
    }
  }

  public static void onGroupPicked(GroupSelectorBottomSheet sheet, String groupId, String name) {
    sheet.dismiss();
    if (sheet.listener != null) {
      sheet.listener.onGroupSelected(groupId, name);
    }
  }
}
