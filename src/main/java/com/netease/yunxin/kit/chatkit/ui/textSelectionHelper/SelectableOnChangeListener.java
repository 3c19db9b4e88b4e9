package com.netease.yunxin.kit.chatkit.ui.textSelectionHelper;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/** Told when a bubble's text is selected (action true) or the selection is cleared (false). */
public interface SelectableOnChangeListener {
  void onChangeSelected(
      View view, int position, ChatMessageBean item, CharSequence selectText, boolean action);
}
