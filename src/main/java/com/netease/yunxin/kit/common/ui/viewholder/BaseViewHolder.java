package com.netease.yunxin.kit.common.ui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list row that binds one bean and reports clicks to itemListener. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
  protected ViewHolderClickListener itemListener;

  public BaseViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  public void setItemOnClickListener(ViewHolderClickListener listener) {
    itemListener = listener;
  }

  public abstract void onBindData(T data, int position);

  /** A partial bind for the given payloads; by default nothing beyond the full bind. */
  public void onBindData(T data, int position, @NonNull List<?> payloads) {}
}
