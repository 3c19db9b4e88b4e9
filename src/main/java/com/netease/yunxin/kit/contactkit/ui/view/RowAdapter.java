/*
 * A RecyclerView adapter for a single row layout. setItems replaces the adapter's own item list
 * and redraws every row. onBindViewHolder lets the Binder fill a row and sets a click listener
 * that passes the row and its item to OnItemClick when one is set.
 */
package com.netease.yunxin.kit.contactkit.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The kits' plain lists: one row layout, bound item by item, a click reports the item. */
public class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /** Fills a row's views from its item. */
  public interface Binder<T> {
    void bind(View row, T item);
  }

  public interface OnItemClick<T> {
    void onClick(View row, T item);
  }

  private final int layout;
  private final Binder<T> binder;
  private final List<T> items = new ArrayList<>();
  private OnItemClick<T> onItemClick;

  public RowAdapter(int layout, Binder<T> binder) {
    this.layout = layout;
    this.binder = binder;
  }

  public void setOnItemClick(OnItemClick<T> onItemClick) {
    this.onItemClick = onItemClick;
  }

  /**
   * Copies the elements into the adapter's own list, so later changes to newItems don't show; a
   * null list throws from addAll.
   */
  public void setItems(List<? extends T> newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  public List<T> getItems() {
    return items;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
    // row.
    return new RecyclerView.ViewHolder(row) {};
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    T item = items.get(position);
    binder.bind(holder.itemView, item);
    // The listener reads onItemClick at tap time, so one set after binding still fires; the item
    // is the one bound here.
    holder.itemView.setOnClickListener(
        v -> {
          if (onItemClick != null) {
            onItemClick.onClick(v, item);
          }
        });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
