package com.netease.yunxin.kit.conversationkit.ui.normal.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.conversationkit.ui.databinding.ItemGroupSelectorBinding;

import java.util.ArrayList;
import java.util.List;

/** Rows of the group picker: one per group name; a tap reports that group's id and name. */
public class GroupSelectorAdapter extends RecyclerView.Adapter<GroupSelectorAdapter.GroupViewHolder> {

  public interface OnGroupClickListener {
    void onGroupClick(String groupId, String groupName);
  }

  private final List<String> names = new ArrayList<>();
  private final List<String> ids = new ArrayList<>();
  private OnGroupClickListener listener;

  public void setOnGroupClickListener(OnGroupClickListener listener) {
    this.listener = listener;
  }

  /** Names and ids are parallel lists: the same index describes the same group. */
  public void setData(List<String> names, List<String> ids) {
    this.names.clear();
    this.ids.clear();
    this.names.addAll(names);
    this.ids.addAll(ids);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new GroupViewHolder(
        ItemGroupSelectorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
    holder.binding.groupName.setText(names.get(position));
    holder.binding.checkIcon.setVisibility(View.GONE);
    holder.itemView.setOnClickListener(new BottomSheetClickListener(2, holder));
  }

  @Override
  public int getItemCount() {
    return names.size();
  }

  public class GroupViewHolder extends RecyclerView.ViewHolder {
    final ItemGroupSelectorBinding binding;

    GroupViewHolder(ItemGroupSelectorBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static void onItemClicked(GroupViewHolder holder, View view) {
      int position = holder.getBindingAdapterPosition();
      GroupSelectorAdapter adapter = (GroupSelectorAdapter) holder.getBindingAdapter();
      if (position != RecyclerView.NO_POSITION && adapter != null && adapter.listener != null) {
        adapter.listener.onGroupClick(adapter.ids.get(position), adapter.names.get(position));
      }
    }
  }
}
