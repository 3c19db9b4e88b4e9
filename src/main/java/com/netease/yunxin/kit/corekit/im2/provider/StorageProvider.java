/*
 * Forwards storage call outcomes to kit callbacks. d hands a FetchCallback its String result, e
 * hands a ProgressFetchCallback the url, b relays progress, and a and c report errors as a code
 * and a description.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;

/**
 * The storage calls' result handlers: ConversationLogin*Dispatcher id 11, and FileProgress*Dispatcher
 * type 0 for an upload with progress.
 */
public final class StorageProvider {

  private StorageProvider() {}

  static void d(FetchCallback c, String v) { ProviderResults.success(c, v); }
  static void a(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void e(ProgressFetchCallback c, String url) { ProviderResults.success(c, url); }
  /**
   * Checks for null itself, because ProviderResults has no progress path; the int reaches
   * onProgress unchanged.
   */
  static void b(ProgressFetchCallback c, int progress) { if (c != null) c.onProgress(progress); }
  static void c(ProgressFetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
