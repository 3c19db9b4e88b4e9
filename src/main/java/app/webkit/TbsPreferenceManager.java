/*
 * Keeps one process-wide instance, created lazily on the first getInstance call, that holds the
 * "tbs_download_config" shared preferences and an empty HashMap cache.
 */
package app.webkit;

import android.content.Context;

import java.util.HashMap;

/** The web core's download settings ("tbs_download_config") and their in-memory copy. */
public final class TbsPreferenceManager {
    static TbsPreferenceManager instance;
    public final Object preferences;
    public final Object cache = new HashMap();

    TbsPreferenceManager(Context context) {
        // Mode 4 is Context.MODE_MULTI_PROCESS, which asks the platform to reload the file when
        // other processes change it.
        preferences = context.getSharedPreferences("tbs_download_config", 4);
    }

    public static synchronized TbsPreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new TbsPreferenceManager(context.getApplicationContext());
        }
        return instance;
    }
}
