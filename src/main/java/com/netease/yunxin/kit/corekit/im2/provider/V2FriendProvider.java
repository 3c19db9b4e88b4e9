/*
 * Forwards friend call outcomes to a kit FetchCallback through ProviderResults. Eleven success
 * handlers pass the SDK's value unchanged, and eleven failure handlers pass the error's code and
 * description. A null callback drops either kind.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import java.util.List;
import java.util.Map;

/**
 * The friend calls' result handlers, reached by TeamFriendMessage*Dispatcher ids 8 to 18.
 */
public final class V2FriendProvider {

  private V2FriendProvider() {}

  /**
   * Void results reach onSuccess as null, because null is the only Void value.
   */
  static void b(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void h(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void t(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * Raw List and Map results pass unchecked. A callback whose type arguments differ from the real
   * elements fails only when it reads them.
   */
  static void k(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void p(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void l(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void o(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void i(FetchCallback c, Integer v) { ProviderResults.success(c, v); }
  static void s(FetchCallback c, Map v) { ProviderResults.success(c, v); }
  static void g(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * The add-application result object goes through unwrapped, leaving its fields for the callback
   * to read.
   */
  static void c(FetchCallback c, V2NIMFriendAddApplicationResult v) { ProviderResults.success(c, v); }
  /**
   * From here down, each handler reports error.getCode() and error.getDesc() to onError, never the
   * V2NIMError object.
   */
  static void r(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void e(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void m(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void a(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void v(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void q(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void j(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void f(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void u(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void d(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void n(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
