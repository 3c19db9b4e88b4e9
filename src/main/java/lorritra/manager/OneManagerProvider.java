/*
 * Registry that keeps one manager per package name and creates an OneManagerImpl on first request
 * under a shared lock. Both lookup methods use the same map, so whichever runs first for a name
 * decides which Context that manager was built with.
 */
package lorritra.manager;

import android.content.Context;

import contract.OneManager;

import lorritra.impl.OneManagerImpl;

import java.util.HashMap;

public abstract class OneManagerProvider implements OneManager {

    /**
     * Keyed by package name, and this class never removes an entry.
     */
    public static final HashMap instances = new HashMap();

    public static final Object lock = new Object();


    public static OneManagerProvider getInstance(Context context) {
        // Prefers the application context, so the stored manager is not built from a short-lived
        // context such as an Activity.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String packageName = context.getPackageName();
        synchronized (lock) {
            OneManagerProvider manager = (OneManagerProvider)instances.get(packageName);
            if (manager == null) {
                // The package name also becomes the manager's category.
                manager = new OneManagerImpl(context, packageName);
                instances.put(packageName, manager);
            }
            return manager;
        }
    }

    /**
     * Uses the given name and Context exactly as passed, without switching to the application
     * context.
     */
    public static OneManagerProvider getInstanceForPackage(Context context, String packageName) {
        synchronized (lock) {
            OneManagerProvider manager = (OneManagerProvider)instances.get(packageName);
            if (manager == null) {
                manager = new OneManagerImpl(context, packageName);
                instances.put(packageName, manager);
            }
            return manager;
        }
    }
}
