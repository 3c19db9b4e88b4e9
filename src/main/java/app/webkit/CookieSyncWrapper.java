package app.webkit;

import android.webkit.CookieSyncManager;

/** The process's cookie sync: the system manager, and whether the X5 core's was created. */
public final class CookieSyncWrapper {
    public static CookieSyncManager syncManager;
    public static CookieSyncWrapper instance;
    public static boolean coreSyncCreated;
}
