package com.netease.yunxin.kit.corekit.im2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test double of an IM SDK service registered in NIMClient: each call records its method and
 * arguments, reports the set progress, then answers with the set value or error.
 */
public final class FakeImService {

  public static final List<String> calls = new ArrayList<>();
  public static final List<Object[]> arguments = new ArrayList<>();
  public static Object value;
  public static V2NIMError error;
  public static Integer progress;

  /** The SDK's own services, put back by uninstall for the tests that run after. */
  private static final java.util.Map<Class<?>, Object> originals = new java.util.HashMap<>();

  private FakeImService() {}

  public static void uninstall() {
    for (java.util.Map.Entry<Class<?>, Object> entry : originals.entrySet()) {
      restore(entry.getKey(), entry.getValue());
    }
  }

  @SuppressWarnings("unchecked")
  private static <T> void restore(Class<T> service, Object original) {
    NIMClient.registerService(service, (T) original);
  }

  public static void answer(Object result) {
    value = result;
    error = null;
    progress = null;
    calls.clear();
    arguments.clear();
  }

  public static void fail(int code, String desc) {
    answer(null);
    error = new V2NIMError(code, desc);
  }

  /**
   * Registers the message and user services. The providers fetch them once, when their class is
   * first used, so every test that reaches a provider installs them first.
   */
  public static void install() {
    install(V2NIMMessageService.class);
    install(V2NIMUserService.class);
  }

  @SuppressWarnings("unchecked")
  private static <T> void install(Class<T> service) {
    Object current = NIMClient.getService(service);
    if (current != null && Proxy.isProxyClass(current.getClass())) {
      return;
    }
    originals.put(service, current);
    NIMClient.registerService(service, (T) Proxy.newProxyInstance(service.getClassLoader(),
        new Class<?>[] {service}, (proxy, method, args) -> {
          if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0] : 0;
          }
          calls.add(method.getName());
          arguments.add(args);
          for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof V2NIMProgressCallback && progress != null) {
              ((V2NIMProgressCallback) arg).onProgress(progress);
            }
          }
          for (Object arg : args == null ? new Object[0] : args) {
            if (error == null && arg instanceof V2NIMSuccessCallback) {
              ((V2NIMSuccessCallback<Object>) arg).onSuccess(value);
            } else if (error != null && arg instanceof V2NIMFailureCallback) {
              ((V2NIMFailureCallback) arg).onFailure(error);
            }
          }
          return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
  }
}
