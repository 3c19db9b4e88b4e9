/*
 * Single app-wide LiveData channel for message attachment progress. Every publisher and observer
 * shares one value, so observers must filter by client id themselves.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.corekit.im2.model.IMMessageProgress;

public class ProgressLiveDataBus {

  private static final String TAG = "ProgressLiveDataBus";

  private static final MutableLiveData<IMMessageProgress> MESSAGE_PROGRESS_LIVE_DATA =
      new MutableLiveData<>();

  private ProgressLiveDataBus() {}

  /**
   * Observers bound to a lifecycle are removed automatically when the owner is destroyed. A new
   * observer immediately receives the latest posted value.
   */
  public static void observe(LifecycleOwner lifecycleOwner, Observer<IMMessageProgress> observer) {
    MESSAGE_PROGRESS_LIVE_DATA.observe(lifecycleOwner, observer);
  }

  /**
   * Stays registered until removeObserverStatic is called with the same observer instance.
   */
  public static void observeForeverStatic(Observer<IMMessageProgress> observer) {
    MESSAGE_PROGRESS_LIVE_DATA.observeForever(observer);
  }

  public static void postProgress(@NonNull String clientMsgId, int progress) {
    ALog.d(
        "ChatKit-UI",
        TAG,
        "nowdebug postProgress: " + clientMsgId + " = " + progress);
    // postValue can be called from background threads and delivers on the main thread. Several
    // posts made before delivery collapse to the last one.
    MESSAGE_PROGRESS_LIVE_DATA.postValue(new IMMessageProgress(clientMsgId, progress));
  }

  public static void removeObserverStatic(Observer<IMMessageProgress> observer) {
    MESSAGE_PROGRESS_LIVE_DATA.removeObserver(observer);
  }
}
