/*
 * Shows short toasts through the context XKitUtils holds. Nothing is shown before that context is
 * set or for null text, and the resource overload resolves its string first.
 */
package com.netease.yunxin.kit.common.ui.utils;

import android.content.Context;
import android.widget.Toast;

import com.netease.yunxin.kit.common.utils.XKitUtils;

/** Short toasts shown with the application context. */
public class ToastX {
  public static void showShortToast(String text) {
    Context context = XKitUtils.getApplicationContext();
    if (context != null && text != null) {
      Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
  }

  public static void showShortToast(int resId) {
    Context context = XKitUtils.getApplicationContext();
    if (context != null) {
      showShortToast(context.getString(resId));
    }
  }
}
