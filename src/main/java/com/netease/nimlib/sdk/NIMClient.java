package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.c_2;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the SDK: {@link #init} with the options from the Application, then
 * {@link #getService} for each service interface.
 */
public class NIMClient {
    private static final String SDK_VERSION = "10.0.0";

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private NIMClient() {
    }

    /**
     * Initialises the SDK from the Application's onCreate. Null options mean
     * {@link SDKOptions#DEFAULT}.
     */
    public static void init(Context context, SDKOptions options) {
        c_2.a(context, options);
        if (options != null && options.asyncInitSDK) {
            new Thread(NIMClient::f, "nim-init").start();
        } else {
            f();
        }
    }

    /**
     * The second init step: makes the SDK's storage directory.
     */
    public static void f() {
        String path = getSdkStorageDirPath();
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    /**
     * The service that implements this interface, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    /**
     * Registers the implementation of a service interface; the SDK's own services call this.
     */
    public static <T> void registerService(Class<T> clazz, T implementation) {
        services.put(clazz, implementation);
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * The SDK's storage root: {@link SDKOptions#sdkStorageRootPath}, else "nim" in the app's files
     * directory; null before init.
     */
    public static String getSdkStorageDirPath() {
        String root = c_2.f().sdkStorageRootPath;
        if (root != null) {
            return root;
        }
        Context context = c_2.d();
        return context == null ? null : new File(context.getFilesDir(), "nim").getPath();
    }
}
