package com.netease.yunxin.kit.chatkit;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscriptionService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Online state of the accounts the kits show, subscribed through the IM SDK; the kits' listeners
 * hear a change once it is kept here.
 */
public final class OnlineStatusManager {

  private static final Map<String, Boolean> online = new ConcurrentHashMap<>();
  private static final List<V2NIMSubscribeListener> listeners = new CopyOnWriteArrayList<>();

  static {
    NIMClient.getService(V2NIMSubscriptionService.class)
        .addSubscribeListener(OnlineStatusManager::keep);
  }

  private OnlineStatusManager() {}

  /** Whether a subscribed account was last heard online. */
  public static boolean isOnlineSubscribe(String accountId) {
    return accountId != null && Boolean.TRUE.equals(online.get(accountId));
  }

  /** Subscribes to these accounts; those online now are kept and reported as online. */
  public static void subscribe(List<String> accountIds) {
    NIMClient.getService(V2NIMSubscriptionService.class)
        .subscribeUserStatus(
            accountIds,
            onlineNow -> {
              for (String accountId : accountIds) {
                keep(accountId, onlineNow.contains(accountId));
              }
            },
            null);
  }

  public static void addListener(V2NIMSubscribeListener listener) {
    listeners.add(listener);
  }

  public static void removeListener(V2NIMSubscribeListener listener) {
    listeners.remove(listener);
  }

  private static void keep(String accountId, boolean isOnline) {
    online.put(accountId, isOnline);
    for (V2NIMSubscribeListener listener : listeners) {
      listener.onUserStatusChanged(accountId, isOnline);
    }
  }
}
