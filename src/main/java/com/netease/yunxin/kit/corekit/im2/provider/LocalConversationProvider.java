/*
 * Package-private static handlers that each pass a raw callback with a local conversation result,
 * or with a V2NIMError, to ProviderResults. There are seven handlers with single-letter names as
 * well as a success and a failure for each route from 23 to 29.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMLocalConversationResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import java.util.List;

/**
 * The local conversation calls' result handlers, reached by ConversationLogin*Dispatcher ids
 * 0 to 6 and Provider*Router ids 23 up.
 */
public final class LocalConversationProvider {

  /**
   * The class holds only static handlers, so it is never instantiated.
   */
  private LocalConversationProvider() {}

  /**
   * A, w, f and q take Void, so each of them always passes null as the value.
   */
  static void A(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * j forwards an Integer, s a local conversation result and i a raw List whose element type goes
   * unchecked.
   */
  static void j(FetchCallback c, Integer v) { ProviderResults.success(c, v); }
  static void w(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void s(FetchCallback c, V2NIMLocalConversationResult v) { ProviderResults.success(c, v); }
  static void f(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void i(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void q(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * Route 23 carries a local conversation result and route 24 an Integer.
   */
  static void onRoute23Success(FetchCallback c, V2NIMLocalConversationResult v) { ProviderResults.success(c, v); }
  static void onRoute24Success(FetchCallback c, Integer v) { ProviderResults.success(c, v); }
  /**
   * Routes 25 and 27 pass raw Lists, and route 26 takes Void, so its value is always null.
   */
  static void onRoute25Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void onRoute26Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute27Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  /**
   * Routes 28 and 29 each carry a single local conversation.
   */
  static void onRoute28Success(FetchCallback c, V2NIMLocalConversation v) { ProviderResults.success(c, v); }
  static void onRoute29Success(FetchCallback c, V2NIMLocalConversation v) { ProviderResults.success(c, v); }
  /**
   * x, u, g, o, m, t and n share one body: each hands its V2NIMError to ProviderResults.failure.
   */
  static void x(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void u(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void g(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void o(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void m(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void t(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void n(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  /**
   * The failure handlers for routes 23 to 29 match the single-letter ones, so the error reaches
   * ProviderResults unchanged.
   */
  static void onRoute23Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute24Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute25Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute26Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute27Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute28Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute29Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
