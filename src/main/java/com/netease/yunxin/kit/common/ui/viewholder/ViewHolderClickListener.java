package com.netease.yunxin.kit.common.ui.viewholder;

import android.view.View;

/** Clicks on a list row; each returns whether it consumed the event. */
public interface ViewHolderClickListener {
  default boolean onClick(View view, BaseBean data, int position) {
    return false;
  }

  default boolean onAvatarClick(View view, BaseBean data, int position) {
    return false;
  }

  default boolean onLongClick(View view, BaseBean data, int position) {
    return false;
  }

  default boolean onAvatarLongClick(View view, BaseBean data, int position) {
    return false;
  }
}
