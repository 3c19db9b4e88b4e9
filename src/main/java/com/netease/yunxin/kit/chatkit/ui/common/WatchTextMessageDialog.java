/*
 * Shows a message's text in a full-screen dialog built in code: a text view inside a scroll view
 * inside a frame. The root and container click handlers always dismiss, and the text click handler
 * dismisses unless the copied flag is set. That flag is shared by the touch, long-press and
 * text-click handlers: a new press clears it, and a long press sets it after copying the text to
 * the clipboard.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.utils.SizeUtils;

/**
 * A text message shown full screen, dark text on a light background. A tap anywhere closes it; a
 * long press on the text copies it, and the tap that ends that press leaves the dialog open.
 */
public class WatchTextMessageDialog extends AppCompatDialog {
  final FrameLayout root;
  final ScrollView container;
  final TextView textView;
  /**
   * Set by a long-press copy and cleared on the next ACTION_DOWN; while true, a click on the text
   * does not dismiss.
   */
  boolean copied;

  public WatchTextMessageDialog(Context context, CharSequence text) {
    // The full-screen light theme without a title bar gives the dialog the whole screen.
    super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    root = new FrameLayout(context);
    container = new ScrollView(context);
    textView = new TextView(context);
    textView.setText(text);
    textView.setTextColor(0xFF333333);
    textView.setTextSize(18);
    // 24dp converted to pixels for this device, used on every side.
    int padding = SizeUtils.dp2px(24f);
    textView.setPadding(padding, padding, padding, padding);
    container.addView(textView);
    root.addView(container);
    setContentView(root);
    root.setOnClickListener(new WatchDialogClickListener(this, 0));
    textView.setOnClickListener(new WatchDialogClickListener(this, 1));
    container.setOnClickListener(new WatchDialogClickListener(this, 2));
    textView.setOnLongClickListener(new LongClickDispatcher(0, this));
    textView.setOnTouchListener(new TouchDispatcher(0, this));
  }

  public TextView getTextView() {
    return textView;
  }

  public static WatchTextMessageDialog show(Context context, CharSequence text) {
    WatchTextMessageDialog dialog = new WatchTextMessageDialog(context, text);
    dialog.show();
    return dialog;
  }

  public static boolean onTextLongClick(WatchTextMessageDialog dialog, View view) {
    ClipboardManager clipboard =
        (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip has no label and copies what the text view shows now, so text set later through
    // getTextView is what gets copied.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, dialog.textView.getText()));
    ToastX.showShortToast(R.string.chat_message_action_copy_success);
    dialog.copied = true;
    // Returning true consumes the long press.
    return true;
  }

  /** A new press forgets the copy of the one before; the text view handles the touch itself. */
  public static boolean onTextTouch(WatchTextMessageDialog dialog, View view, MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      dialog.copied = false;
    }
    // Returning false leaves the touch to the text view, so its own click and long-click detection
    // still run.
    return false;
  }

  public static void onRootClick(WatchTextMessageDialog dialog, View view) {
    dialog.dismiss();
  }

  public static void onTextClick(WatchTextMessageDialog dialog, View view) {
    if (!dialog.copied) {
      dialog.dismiss();
    }
  }

  public static void onContainerClick(WatchTextMessageDialog dialog, View view) {
    dialog.dismiss();
  }
}
