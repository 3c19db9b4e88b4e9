package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.ui.model.ChatSearchBean;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;

/** The row for a result type no factory builds: shows nothing. */
public class SearchMessageEmptyViewHolder extends BaseViewHolder<ChatSearchBean> {
  public SearchMessageEmptyViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void onBindData(ChatSearchBean data, int position) {}
}
