/*
 * V2NIM failure callback that passes every error straight to
 * ScheduledFileOpenManager.onDownloadError.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;

public final class FailureLogCallback implements V2NIMFailureCallback {
  @Override
  public final void onFailure(V2NIMError error) {
    ScheduledFileOpenManager.onDownloadError(error);
  }
}
