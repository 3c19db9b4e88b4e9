/*
 * Shows a title and one text row per action in a vertical list, built in code rather than from a
 * layout. The setters only store values, and onCreateView reads them once when the view is built,
 * so they must be called before show; later calls do not change a dialog already on screen. A tap
 * on a row passes that action's key to the listener and leaves the dialog open. A positive width
 * is applied to the window in onStart.
 */
package com.netease.yunxin.kit.common.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.netease.yunxin.kit.common.ui.R;
import com.netease.yunxin.kit.common.ui.action.ActionItem;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing actions; a tap hands the action's key to the item click listener. */
public class ListAlertDialog extends DialogFragment {

  /** Receives the key of the tapped action. */
  public interface ItemClickListener {
    void onClick(String action);
  }

  private final List<ActionItem> content = new ArrayList<>();
  private String title;
  private int titleVisibility = View.VISIBLE;
  private float dialogWidth;
  private ItemClickListener itemClickListener;

  /**
   * Copies the items into its own list, so later changes to the caller's list do not reach the
   * dialog; null empties it.
   */
  public void setContent(List<ActionItem> items) {
    content.clear();
    if (items != null) {
      content.addAll(items);
    }
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Takes a View visibility constant, such as View.GONE to hide the title row.
   */
  public void setTitleVisibility(int visibility) {
    titleVisibility = visibility;
  }

  /**
   * Width in pixels; zero or less keeps the dialog's default width.
   */
  public void setDialogWidth(float width) {
    dialogWidth = width;
  }

  public void setItemClickListener(ItemClickListener listener) {
    itemClickListener = listener;
  }

  public void show(FragmentManager manager) {
    show(manager, "ListAlertDialog");
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    LinearLayout root = new LinearLayout(inflater.getContext());
    root.setOrientation(LinearLayout.VERTICAL);
    TextView titleView = new TextView(inflater.getContext());
    titleView.setId(R.id.tv_dialog_title);
    titleView.setText(title);
    titleView.setVisibility(titleVisibility);
    root.addView(titleView);
    for (ActionItem item : content) {
      TextView itemView = new TextView(inflater.getContext());
      itemView.setText(item.getTitleResId());
      itemView.setOnClickListener(
          v -> {
            // The listener is read at tap time, so one set after the dialog opens still receives
            // taps.
            if (itemClickListener != null) {
              itemClickListener.onClick(item.getAction());
            }
          });
      root.addView(itemView);
    }
    return root;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog is null when the fragment shows no dialog, so the window lookup guards that case
    // too.
    Window window = dialog == null ? null : dialog.getWindow();
    if (window != null && dialogWidth > 0) {
      // The float is truncated, e.g. 300.7 becomes 300 pixels, and the height follows the content.
      window.setLayout((int) dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
}
