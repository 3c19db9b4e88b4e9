/*
 * Registers navigators with the router and navigates by key. It checks that the navigator receives
 * the target and the params, that an unknown or null key reports no navigation, and that
 * registering a key again replaces the navigator.
 */
package com.netease.yunxin.kit.corekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A kit registers a route, a caller navigates by key. */
@RunWith(RobolectricTestRunner.class)
public class XKitRouterTest {

  @Test
  public void navigateReachesTheRegisteredNavigatorWithParamsAndContext() {
    Context context = RuntimeEnvironment.getApplication();
    Map<String, Object> seen = new HashMap<>();
    // The navigator records what it is handed: the target, and each param merged flat into seen.
    XKitRouter.registerRouter("imkit://chat/p2p", (target, params, observer) -> {
      seen.put("target", target);
      seen.putAll(params);
      return true;
    });
    // navigate returns the navigator's own boolean, and this navigator answers true.
    assertTrue(XKitRouter.withKey("imkit://chat/p2p").withParam("account", "bob")
        .withContext(context).navigate());
    // The target is the very object given to withContext.
    assertSame(context, seen.get("target"));
    assertEquals("bob", seen.get("account"));
  }

  @Test
  public void unknownOrNullKeyDoesNotNavigateAndLaterRegistrationReplaces() {
    // An unregistered key returns false, and a null key does the same without throwing.
    assertFalse(XKitRouter.withKey("imkit://none").navigate());
    assertFalse(XKitRouter.withKey(null).navigate());
    XKitRouter.registerRouter("imkit://team", (target, params, observer) -> true);
    // Under the same key the second navigator wins, so navigate returns its false.
    XKitRouter.registerRouter("imkit://team", (target, params, observer) -> false);
    assertFalse(XKitRouter.withKey("imkit://team").navigate());
  }
}
