package com.netease.yunxin.kit.chatkit.utils;

import android.content.Context;
import android.widget.Toast;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.utils.NetworkUtils;

/** Tells the user that a request to the IM server failed. */
public final class ErrorUtils {

  private ErrorUtils() {}

  /** A toast for a failed request: no network, or the server's refusal with its code. */
  public static void showErrorCodeToast(Context context, int errorCode) {
    if (context == null) {
      return;
    }
    String text =
        NetworkUtils.isConnected()
            ? context.getString(R.string.chat_server_request_fail) + " (" + errorCode + ")"
            : context.getString(R.string.chat_network_error_tip);
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }
}
