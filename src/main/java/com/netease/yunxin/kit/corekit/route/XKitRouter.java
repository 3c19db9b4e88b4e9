package com.netease.yunxin.kit.corekit.route;

import android.content.Context;
import com.netease.yunxin.kit.corekit.model.ResultObserver;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kits' in-memory route table: a kit registers a Navigator under a key, and a caller navigates
 * by key with parameters and its context, without knowing the screen behind the key.
 */
public final class XKitRouter {

  /** Opens the screen of one route; target is the caller's context, or null. */
  public interface Navigator {
    boolean navigate(Object target, Map<String, Object> params, ResultObserver<Object> observer);
  }

  private static final Map<String, Navigator> ROUTES = new ConcurrentHashMap<>();

  private XKitRouter() {}

  /** A later registration under the same key replaces the earlier one. */
  public static void registerRouter(String key, Navigator navigator) {
    ROUTES.put(key, navigator);
  }


  public static RouterNavigation withKey(String key) {
    return new RouterNavigation(key);
  }

  /** One navigation being put together: its key, parameters and caller's context. */
  public static final class RouterNavigation {
    private final String key;
    private final Map<String, Object> params = new HashMap<>();
    private Context context;

    RouterNavigation(String key) {
      this.key = key;
    }

    public RouterNavigation withParam(String name, Object value) {
      params.put(name, value);
      return this;
    }

    public RouterNavigation withContext(Context context) {
      this.context = context;
      return this;
    }

    /** False when no route is registered under the key (a null key included). */
    public boolean navigate() {
      Navigator navigator = key == null ? null : ROUTES.get(key);
      return navigator != null && navigator.navigate(context, params, null);
    }
  }
}
