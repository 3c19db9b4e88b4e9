/*
 * Relays an SDK success result to one of the static success handlers in the same four providers
 * that ProviderFailureRouter uses, with the same route numbering. A caller pairs an instance with
 * an SDK call as its success callback. onSuccess receives the result as an untyped Object, casts
 * it to the type the chosen handler takes, and calls that handler with the stored FetchCallback.
 * The cast is the only check on the result's type, so the route number must match the SDK call the
 * instance was handed to.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMLocalConversationResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

// Forwards an SDK success result to the provider handler selected by routeId.
public final class ProviderSuccessRouter implements V2NIMSuccessCallback {
   /**
    * Chooses both the handler and the cast applied to the result; it is fixed at construction.
    */
   public final int routeId;
   /**
    * Handed to the handler as is, with no null check here.
    */
   public final FetchCallback callback;

   public ProviderSuccessRouter(int routeId, FetchCallback callback) {
      this.routeId = routeId;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      // Casting null succeeds for any reference type, so a null result passes every case and
      // reaches its handler unchanged.
      switch(this.routeId) {
      case 0:
         // A raw List cast checks only that the result is a List; element types are not checked
         // until the handler or its callback reads them.
         AIServiceProvider.onRoute0Success(this.callback, (List)result);
         return;
      case 1:
         // Void routes expect the SDK to deliver null; any non-null object would throw
         // ClassCastException here before the handler runs.
         AIServiceProvider.onRoute1Success(this.callback, (Void)result);
         return;
      case 2:
         AIServiceProvider.onRoute2Success(this.callback, (Void)result);
         return;
      case 3:
         ConversationProvider.onRoute3Success(this.callback, (Void)result);
         return;
      case 4:
         ConversationProvider.onRoute4Success(this.callback, (V2NIMConversation)result);
         return;
      case 5:
         ConversationProvider.onRoute5Success(this.callback, (Void)result);
         return;
      case 6:
         ConversationProvider.onRoute6Success(this.callback, (Void)result);
         return;
      case 7:
         ConversationProvider.onRoute7Success(this.callback, (List)result);
         return;
      case 8:
         ConversationProvider.onRoute8Success(this.callback, (Void)result);
         return;
      case 9:
         ConversationProvider.onRoute9Success(this.callback, (List)result);
         return;
      case 10:
         ConversationProvider.onRoute10Success(this.callback, (Void)result);
         return;
      case 11:
         ConversationProvider.onRoute11Success(this.callback, (Void)result);
         return;
      case 12:
         ConversationProvider.onRoute12Success(this.callback, (List)result);
         return;
      case 13:
         ConversationProvider.onRoute13Success(this.callback, (Void)result);
         return;
      case 14:
         ConversationProvider.onRoute14Success(this.callback, (V2NIMConversationResult)result);
         return;
      case 15:
         // The boxed Integer is passed through without unboxing, so a null result stays null
         // instead of throwing here.
         ConversationProvider.onRoute15Success(this.callback, (Integer)result);
         return;
      case 16:
         ConversationProvider.onRoute16Success(this.callback, (Integer)result);
         return;
      case 17:
         ConversationProvider.onRoute17Success(this.callback, (V2NIMConversationResult)result);
         return;
      case 18:
         ConversationProvider.onRoute18Success(this.callback, (V2NIMConversation)result);
         return;
      case 19:
         EventSubscribeProvider.onRoute19Success(this.callback, (List)result);
         return;
      case 20:
         EventSubscribeProvider.onRoute20Success(this.callback, (List)result);
         return;
      case 21:
         EventSubscribeProvider.onRoute21Success(this.callback, (List)result);
         return;
      case 22:
         EventSubscribeProvider.onRoute22Success(this.callback, (V2NIMCustomUserStatusPublishResult)result);
         return;
      case 23:
         LocalConversationProvider.onRoute23Success(this.callback, (V2NIMLocalConversationResult)result);
         return;
      case 24:
         LocalConversationProvider.onRoute24Success(this.callback, (Integer)result);
         return;
      case 25:
         LocalConversationProvider.onRoute25Success(this.callback, (List)result);
         return;
      case 26:
         LocalConversationProvider.onRoute26Success(this.callback, (Void)result);
         return;
      case 27:
         LocalConversationProvider.onRoute27Success(this.callback, (List)result);
         return;
      case 28:
         LocalConversationProvider.onRoute28Success(this.callback, (V2NIMLocalConversation)result);
         return;
      // Route 29 and every unknown id cast to V2NIMLocalConversation, so an unknown id whose
      // result is some other non-null type throws ClassCastException instead of reaching a
      // handler.
      default:
         LocalConversationProvider.onRoute29Success(this.callback, (V2NIMLocalConversation)result);
      }
   }
}
