/*
 * Forwards login call outcomes to a kit FetchCallback through ProviderResults. b and a report a
 * success with no value, and c and d report an error's code and description. A null callback drops
 * both kinds.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

/**
 * The login calls' result handlers, reached by ConversationLogin*Dispatcher ids 7 and 8.
 */
public final class LoginProvider {

  private LoginProvider() {}

  static void b(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void a(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void c(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void d(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
