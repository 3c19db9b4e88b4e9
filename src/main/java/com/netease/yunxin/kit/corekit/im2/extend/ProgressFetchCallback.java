package com.netease.yunxin.kit.corekit.im2.extend;

/** A FetchCallback that also hears the progress of a transfer, in percent. */
public interface ProgressFetchCallback<T> extends FetchCallback<T> {

  void onProgress(int progress);
}
