/*
 * Relays an SDK failure to one of the static failure handlers in AIServiceProvider,
 * ConversationProvider, EventSubscribeProvider or LocalConversationProvider. A caller builds an
 * instance with a route number and its own FetchCallback, then hands it to an SDK call as the
 * failure callback. When the SDK reports an error, onFailure picks the handler by that number and
 * passes it the stored callback and the error. Route numbers name the same provider class here as
 * in ProviderSuccessRouter: 0–2 AI service, 3–18 conversation, 19–22 event subscription, and 23
 * and up local conversation.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

// Forwards an SDK failure to the provider handler selected by routeId.
public final class ProviderFailureRouter implements V2NIMFailureCallback {
   /**
    * Fixed at construction, so one instance always reaches the same handler however often
    * onFailure runs.
    */
   public final int routeId;
   /**
    * Passed to the handler unchanged; this class never checks it for null, so a null callback is
    * left for the handler to deal with.
    */
   public final FetchCallback callback;

   public ProviderFailureRouter(int routeId, FetchCallback callback) {
      this.routeId = routeId;
      this.callback = callback;
   }

   @Override
   public final void onFailure(V2NIMError error) {
      // Every case returns right after its call, so exactly one handler runs per failure.
      switch(this.routeId) {
      case 0:
         AIServiceProvider.onRoute0Failure(this.callback, error);
         return;
      case 1:
         AIServiceProvider.onRoute1Failure(this.callback, error);
         return;
      case 2:
         AIServiceProvider.onRoute2Failure(this.callback, error);
         return;
      case 3:
         ConversationProvider.onRoute3Failure(this.callback, error);
         return;
      case 4:
         ConversationProvider.onRoute4Failure(this.callback, error);
         return;
      case 5:
         ConversationProvider.onRoute5Failure(this.callback, error);
         return;
      case 6:
         ConversationProvider.onRoute6Failure(this.callback, error);
         return;
      case 7:
         ConversationProvider.onRoute7Failure(this.callback, error);
         return;
      case 8:
         ConversationProvider.onRoute8Failure(this.callback, error);
         return;
      case 9:
         ConversationProvider.onRoute9Failure(this.callback, error);
         return;
      case 10:
         ConversationProvider.onRoute10Failure(this.callback, error);
         return;
      case 11:
         ConversationProvider.onRoute11Failure(this.callback, error);
         return;
      case 12:
         ConversationProvider.onRoute12Failure(this.callback, error);
         return;
      case 13:
         ConversationProvider.onRoute13Failure(this.callback, error);
         return;
      case 14:
         ConversationProvider.onRoute14Failure(this.callback, error);
         return;
      case 15:
         ConversationProvider.onRoute15Failure(this.callback, error);
         return;
      case 16:
         ConversationProvider.onRoute16Failure(this.callback, error);
         return;
      case 17:
         ConversationProvider.onRoute17Failure(this.callback, error);
         return;
      case 18:
         ConversationProvider.onRoute18Failure(this.callback, error);
         return;
      case 19:
         EventSubscribeProvider.onRoute19Failure(this.callback, error);
         return;
      case 20:
         EventSubscribeProvider.onRoute20Failure(this.callback, error);
         return;
      case 21:
         EventSubscribeProvider.onRoute21Failure(this.callback, error);
         return;
      case 22:
         EventSubscribeProvider.onRoute22Failure(this.callback, error);
         return;
      case 23:
         LocalConversationProvider.onRoute23Failure(this.callback, error);
         return;
      case 24:
         LocalConversationProvider.onRoute24Failure(this.callback, error);
         return;
      case 25:
         LocalConversationProvider.onRoute25Failure(this.callback, error);
         return;
      case 26:
         LocalConversationProvider.onRoute26Failure(this.callback, error);
         return;
      case 27:
         LocalConversationProvider.onRoute27Failure(this.callback, error);
         return;
      case 28:
         LocalConversationProvider.onRoute28Failure(this.callback, error);
         return;
      // Covers route 29 and also any id outside 0–28, negatives included: an unknown id is not
      // rejected but lands in the LocalConversationProvider route 29 handler.
      default:
         LocalConversationProvider.onRoute29Failure(this.callback, error);
      }
   }
}
