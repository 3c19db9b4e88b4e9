/*
 * Six package-private static handlers, a success and a failure for each of three routes. Each
 * hands its raw callback and the result or V2NIMError to ProviderResults.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import java.util.List;

/**
 * The AI calls' result handlers, reached by Provider*Router ids 0 to 2.
 */
public final class AIServiceProvider {

  private AIServiceProvider() {}

  static void onRoute0Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  /**
   * The only value of Void is null, so routes 1 and 2 always pass null as their value.
   */
  static void onRoute1Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute2Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute0Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute1Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute2Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
