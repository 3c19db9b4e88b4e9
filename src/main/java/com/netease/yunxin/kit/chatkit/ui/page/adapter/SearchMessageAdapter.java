/*
 * RecyclerView adapter that keeps its own list of search result rows and builds holders through a
 * pluggable factory. Rows enter through setData, appendData or addForwardData and leave through
 * either removeData overload. updateUser refreshes matching rows with a payload. Set the factory
 * and click listener before the list is shown, because holders are built and bound with whatever
 * is set at that moment.
 */
package com.netease.yunxin.kit.chatkit.ui.page.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.ui.model.ChatSearchBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.SearchMessageEmptyViewHolder;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.common.ui.viewholder.IViewHolderFactory;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

  private final String TAG = "SearchMessageAdapter";
  /**
   * Filled by copying elements out of the caller's list, so later changes to that list do not
   * alter the rows.
   */
  private final List<ChatSearchBean> dataList = new ArrayList<>();
  private IViewHolderFactory viewHolderFactory;
  private ViewHolderClickListener clickListener;

  public void setData(List<ChatSearchBean> dataList) {
    // A null list leaves the adapter empty rather than keeping the old rows.
    this.dataList.clear();
    if (dataList != null) {
      this.dataList.addAll(dataList);
    }
    notifyDataSetChanged();
  }

  public void appendData(List<ChatSearchBean> dataList) {
    if (dataList != null) {
      this.dataList.addAll(dataList);
    }
  }
  public void addForwardData(List<ChatSearchBean> dataList){
    if(dataList != null) {
      // Inserts the whole batch at index 0 in its given order, so existing rows [C, D] plus new
      // [A, B] become [A, B, C, D].
      this.dataList.addAll(0, dataList);
    }

  }
  public ChatSearchBean getData(int index) {
    if (index >= 0 && index < dataList.size()) {
      return dataList.get(index);
    }
    return null;
  }

  public void removeData(int index) {
    if (index >= 0 && index < dataList.size()) {
      dataList.remove(index);
      notifyItemRemoved(index);
    }
  }

  /**
   * 移除消息
   *
   * @param message 消息
   */
  public void removeData(ChatSearchBean message) {
    if (message == null) {
      return;
    }
    int index = -1;
    for (int i = 0; i < dataList.size(); i++) {
      ChatSearchBean item = dataList.get(i);
      // Matching uses equals and stops at the first hit, so a duplicate later in the list stays.
      if (message.equals(item)) {
        index = i;
        break;
      }
    }
    if (index > -1) {
      removeData(index);
    }
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BaseViewHolder viewHolder = null;
    if (viewHolderFactory != null) {
      viewHolder = viewHolderFactory.createViewHolder(parent, viewType);
    }
    // Covers both a missing factory and a factory that returns null for this view type.
    if (viewHolder == null) {
      viewHolder = new SearchMessageEmptyViewHolder(new TextView(parent.getContext()));
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    holder.onBindData(dataList.get(position), position);
    holder.setItemOnClickListener(clickListener);
  }

  @Override
  public void onBindViewHolder(
      @NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
    // The base implementation calls the two-argument bind, so the full data and the click listener
    // are bound first and the payload bind runs after.
    super.onBindViewHolder(holder, position, payloads);
    holder.onBindData(dataList.get(position), position, payloads);
  }

  public void updateUser(String account) {
    if (account == null) {
      return;
    }
    // This payload reaches the three-argument onBindViewHolder for every row whose account
    // matches, and several rows can match.
    List<String> object = new ArrayList<>();
    object.add("userInfo");
    for (int i = 0; i < dataList.size(); i++) {
      if (account.equals(dataList.get(i).getAccount())) {
        notifyItemChanged(i, object);
      }
    }
  }

  public void updateUserList(List<String> accountList) {
    for (String account : accountList) {
      updateUser(account);
    }
  }

  public void setViewHolderFactory(IViewHolderFactory viewHolderFactory) {
    this.viewHolderFactory = viewHolderFactory;
  }

  public void setViewHolderClickListener(ViewHolderClickListener listener) {
    clickListener = listener;
  }
}
