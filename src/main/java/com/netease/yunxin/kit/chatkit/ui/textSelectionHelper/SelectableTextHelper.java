/*
 * Keeps one process-wide selection. showSelectView highlights a bubble's whole text with a
 * translucent background span and remembers the view, row position and message. dismiss removes
 * that span and reports the end. Because showSelectView calls dismiss first, the listener hears
 * the old bubble's end before the new bubble's start.
 */
package com.netease.yunxin.kit.chatkit.ui.textSelectionHelper;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/**
 * Text selection in message bubbles: one bubble at a time has its text selected (highlighted);
 * the listener hears of each selection and of its end.
 */
public final class SelectableTextHelper {
  private static final SelectableTextHelper INSTANCE = new SelectableTextHelper();
  private static final int SELECTED_COLOR = Color.argb(0x66, 0x33, 0x7E, 0xFF);

  private SelectableOnChangeListener listener;
  private TextView textView;
  private int position;
  private ChatMessageBean item;
  private BackgroundColorSpan selectedSpan;

  private SelectableTextHelper() {}

  public static SelectableTextHelper getInstance() {
    return INSTANCE;
  }

  public void setSelectableOnChangeListener(SelectableOnChangeListener listener) {
    this.listener = listener;
  }

  /** Selects the whole text of the bubble, ending any other bubble's selection first. */
  public void showSelectView(TextView view, Layout layout, int position, ChatMessageBean item) {
    dismiss();
    CharSequence text = view.getText();
    // With empty text nothing is selected and the listener is not told, though the old selection
    // has already ended.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    // Text that cannot take spans is copied into a SpannableString; the identity check below then
    // sets the copy back on the view, since the span lives only on the copy.
    Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
    selectedSpan = new BackgroundColorSpan(SELECTED_COLOR);
    spannable.setSpan(selectedSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (spannable != text) {
      view.setText(spannable);
    }
    textView = view;
    this.position = position;
    this.item = item;
    if (listener != null) {
      listener.onChangeSelected(view, position, item, text.toString(), true);
    }
  }

  /** Ends the selection, if any. */
  public void dismiss() {
    TextView view = textView;
    if (view == null) {
      return;
    }
    // Cleared before the listener runs, so a dismiss called again from the callback finds no view
    // and returns at once.
    textView = null;
    CharSequence text = view.getText();
    Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
    spannable.removeSpan(selectedSpan);
    if (spannable != text) {
      view.setText(spannable);
    }
    selectedSpan = null;
    if (listener != null) {
      listener.onChangeSelected(view, position, item, "", false);
    }
  }
}
