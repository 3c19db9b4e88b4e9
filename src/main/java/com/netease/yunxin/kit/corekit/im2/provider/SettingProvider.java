/*
 * Forwards setting call outcomes to a kit FetchCallback through ProviderResults. c and a report
 * success with a null Void value, and d and b report the error's code and description.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

/**
 * The setting calls' result handlers, reached by ConversationLogin*Dispatcher ids 9 and 10.
 */
public final class SettingProvider {

  private SettingProvider() {}

  static void c(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void a(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void d(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void b(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
