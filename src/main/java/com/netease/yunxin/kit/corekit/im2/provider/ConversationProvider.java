/*
 * Thirty-two package-private static handlers, a success and a failure for each route from 3 to 18.
 * Each passes its callback and the SDK result or V2NIMError unchanged to ProviderResults.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import java.util.List;

/**
 * The conversation calls' result handlers, reached by Provider*Router ids 3 to 18.
 */
public final class ConversationProvider {

  /**
   * The class holds only static handlers, so it is never instantiated.
   */
  private ConversationProvider() {}

  /**
   * Routes 3, 5, 6, 8, 10, 11 and 13 take Void, so their value is always null.
   */
  static void onRoute3Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * Routes 4 and 18 carry a single conversation, and routes 14 and 17 carry a conversation result.
   */
  static void onRoute4Success(FetchCallback c, V2NIMConversation v) { ProviderResults.success(c, v); }
  static void onRoute5Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute6Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * Routes 7, 9 and 12 take a raw List, so the compiler does not check its element type against
   * the callback's type argument. A mismatch shows up only when the callback's code reads an
   * element as its declared type.
   */
  static void onRoute7Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void onRoute8Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute9Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void onRoute10Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute11Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute12Success(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void onRoute13Success(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void onRoute14Success(FetchCallback c, V2NIMConversationResult v) { ProviderResults.success(c, v); }
  /**
   * Routes 15 and 16 carry an Integer value.
   */
  static void onRoute15Success(FetchCallback c, Integer v) { ProviderResults.success(c, v); }
  static void onRoute16Success(FetchCallback c, Integer v) { ProviderResults.success(c, v); }
  static void onRoute17Success(FetchCallback c, V2NIMConversationResult v) { ProviderResults.success(c, v); }
  static void onRoute18Success(FetchCallback c, V2NIMConversation v) { ProviderResults.success(c, v); }
  /**
   * Every failure handler has the same body, so a route's failure goes to ProviderResults.failure
   * whatever its success type.
   */
  static void onRoute3Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute4Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute5Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute6Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute7Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute8Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute9Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute10Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute11Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute12Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute13Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute14Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute15Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute16Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute17Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void onRoute18Failure(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
