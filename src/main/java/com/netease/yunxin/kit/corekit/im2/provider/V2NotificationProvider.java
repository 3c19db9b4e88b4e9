/*
 * Forwards a notification call's outcome to a kit FetchCallback. a reports success with a null
 * Void value, and b reports the error's code and description.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

/**
 * The notification call's result handlers, reached by MessageUserInfo*Dispatcher id 19.
 */
public final class V2NotificationProvider {

  private V2NotificationProvider() {}

  static void a(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void b(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
