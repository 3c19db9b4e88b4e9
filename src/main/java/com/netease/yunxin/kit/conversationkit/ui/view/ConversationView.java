/*
 * Shows conversation rows in a vertical list backed by one list of beans that the view owns.
 * setData replaces that list and addData appends to it, and each tells the inner adapter which
 * rows changed. The adapter asks the factory for each row's type and holder, then gives each bound
 * holder the click listener and its bean. When scrolling stops, the load listener hears the
 * visible range, and it is asked for the next page if the last row is in view and it reports more.
 * The factory must be set before the adapter first asks for rows, because the adapter calls it
 * with no null check.
 */
package com.netease.yunxin.kit.conversationkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.interfaces.ILoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation list: rows made by the view holder factory, clicks to the item listener, and the
 * next page asked of the load listener when the last row comes into view.
 */
public class ConversationView extends RecyclerView {

  /**
   * The adapter's only data. Callers' lists are copied in with addAll, so changing a caller's list
   * afterwards does not change the rows.
   */
  private final List<ConversationBean> dataList = new ArrayList<>();
  private IConversationFactory viewHolderFactory;
  private ViewHolderClickListener itemClickListener;
  private ILoadListener loadMoreListener;

  public ConversationView(@NonNull Context context) {
    this(context, null);
  }

  public ConversationView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Kept in a local variable so that the scroll listener can read the visible positions from it.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    setLayoutManager(layoutManager);
    setAdapter(new ConversationAdapter());
    addOnScrollListener(
        new OnScrollListener() {
          @Override
          public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            // Only a scroll that has come to rest counts, and with no listener there is nothing to
            // report.
            if (newState != SCROLL_STATE_IDLE || loadMoreListener == null) {
              return;
            }
            // This is NO_POSITION (-1) when no row is visible. With an empty list the size is 0,
            // so -1 >= -1 holds and loadMore gets null, which lets an empty list ask for its first
            // page.
            int last = layoutManager.findLastVisibleItemPosition();
            loadMoreListener.onScrollStateIdle(layoutManager.findFirstVisibleItemPosition(), last);
            // With 20 rows the last one is visible when last is 19, since 19 >= 19; at 18 nothing
            // is loaded.
            if (last >= dataList.size() - 1 && loadMoreListener.hasMore()) {
              loadMoreListener.loadMore(dataList.isEmpty() ? null : dataList.get(last));
            }
          }
        });
  }

  public void setViewHolderFactory(IConversationFactory factory) {
    viewHolderFactory = factory;
  }

  public void setItemClickListener(ViewHolderClickListener listener) {
    itemClickListener = listener;
  }

  public void setLoadMoreListener(ILoadListener listener) {
    loadMoreListener = listener;
  }

  /**
   * A null list just clears the rows, and every row is redrawn afterwards.
   */
  public void setData(List<ConversationBean> data) {
    dataList.clear();
    if (data != null) {
      dataList.addAll(data);
    }
    getAdapter().notifyDataSetChanged();
  }

  /**
   * Null or empty input changes nothing. With 10 rows and 5 new beans, start is 10 and rows 10 to
   * 14 are reported as inserted.
   */
  public void addData(List<ConversationBean> data) {
    if (data != null && !data.isEmpty()) {
      int start = dataList.size();
      dataList.addAll(data);
      getAdapter().notifyItemRangeInserted(start, data.size());
    }
  }

  public int getContentDataSize() {
    return dataList.size();
  }

  private class ConversationAdapter extends Adapter<BaseViewHolder<ConversationBean>> {

    @Override
    public int getItemViewType(int position) {
      // The factory turns this type back into a holder in onCreateViewHolder, so its two methods
      // must agree on the type values.
      return viewHolderFactory.getItemViewType(dataList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<ConversationBean> onCreateViewHolder(
        @NonNull ViewGroup parent, int viewType) {
      return viewHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<ConversationBean> holder, int position) {
      // Holders are recycled across positions, so setting the listener on every bind means a
      // rebound row gets the current listener.
      holder.setItemOnClickListener(itemClickListener);
      holder.onBindData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
      return dataList.size();
    }
  }
}
