/*
 * Adapts the router's Navigator interface to ConversationUIService. Each instance is fixed to one
 * route index when it is built. navigate then passes the stored service and context, along with
 * the caller's target, params and observer, to the matching static handler and returns that
 * handler's result.
 */
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import com.netease.yunxin.kit.corekit.model.ResultObserver;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Map;

public final class ConversationRouteNavigator implements XKitRouter.Navigator {

  /**
   * Set once in the constructor; values 0, 1 and 2 select the first three handlers.
   */
  public final int routeIndex;

  public final Context context;

  public final ConversationUIService service;

  public ConversationRouteNavigator(
      ConversationUIService service, Context context, int routeIndex) {
    this.routeIndex = routeIndex;
    this.service = service;
    this.context = context;
  }

  // Dispatches to the service's route handler selected by routeIndex.
  @Override
  public boolean navigate(Object target, Map params, ResultObserver resultObserver) {
    switch (this.routeIndex) {
      case 0:
        return ConversationUIService.navigateFirstRoute(
            service, context, target, params, resultObserver);

      case 1:
        return ConversationUIService.navigateSecondRoute(
            service, context, target, params, resultObserver);

      case 2:
        return ConversationUIService.navigateThirdRoute(
            service, context, target, params, resultObserver);

      // Any other index, such as -1 or 5, reaches the default handler.
      default:
        return ConversationUIService.navigateDefaultRoute(
            service, context, target, params, resultObserver);
    }
  }
}
