package com.netease.yunxin.kit.common.ui.viewholder;

import android.view.ViewGroup;

/** Creates the view holder for a view type. */
public interface IViewHolderFactory {
  BaseViewHolder createViewHolder(ViewGroup parent, int viewType);
}
