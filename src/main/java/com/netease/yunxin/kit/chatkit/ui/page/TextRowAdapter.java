/*
 * A RecyclerView adapter that shows one text per row. It reports taps and long presses, by
 * position, to the RowListener given at construction. setRows replaces all rows and redraws the
 * whole list.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.common.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/** The side screens' lists: one text per row; taps and long presses go to the screen. */
public class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.Holder> {

  /** A row was tapped (longPress false) or long pressed. */
  public interface RowListener {
    void onRow(int position, boolean longPress);
  }

  private final List<CharSequence> rows = new ArrayList<>();
  private final RowListener listener;

  public TextRowAdapter(RowListener listener) {
    this.listener = listener;
  }

  /**
   * Copies the texts, so later changes to the caller's list don't reach the adapter.
   */
  public void setRows(List<? extends CharSequence> texts) {
    rows.clear();
    rows.addAll(texts);
    notifyDataSetChanged();
  }

  /**
   * Returns the live list; a change made through it shows only after the next notify call.
   */
  public List<CharSequence> getRows() {
    return rows;
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TextView row = new TextView(parent.getContext());
    int padding = SizeUtils.dp2px(12f);
    row.setPadding(padding, padding, padding, padding);
    return new Holder(row);
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    TextView text = (TextView) holder.itemView;
    text.setText(rows.get(position));
    // The position is read at click time, not at bind time, so a row that moved since binding
    // still reports where it is now.
    text.setOnClickListener(v -> listener.onRow(holder.getBindingAdapterPosition(), false));
    text.setOnLongClickListener(
        v -> {
          listener.onRow(holder.getBindingAdapterPosition(), true);
          // Returning true consumes the long press, so no tap follows it.
          return true;
        });
  }

  @Override
  public int getItemCount() {
    return rows.size();
  }

  /** One row's text view. */
  static class Holder extends RecyclerView.ViewHolder {
    Holder(TextView itemView) {
      super(itemView);
    }
  }
}
