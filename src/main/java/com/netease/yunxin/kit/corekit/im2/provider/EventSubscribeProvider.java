/*
 * Eight package-private static handlers, a success and a failure for each of routes 19 to 22,
 * forwarding to ProviderResults.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import java.util.List;

/**
 * The event subscription calls' result handlers, reached by Provider*Router ids 19 to 22.
 */
public final class EventSubscribeProvider {

  private EventSubscribeProvider() {}

  /**
   * Routes 19 to 21 pass a raw List, so the element type is not checked against the callback's
   * type argument at compile time.
   */
  static void onRoute19Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void onRoute20Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void onRoute21Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  /**
   * Route 22 alone carries a publish result instead of a list.
   */
  static void onRoute22Success(FetchCallback c, V2NIMCustomUserStatusPublishResult v) { ProviderResults.success(c, v); }
  /**
   * Each failure handler passes its V2NIMError on without change.
   */
  static void onRoute19Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute20Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute21Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute22Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
