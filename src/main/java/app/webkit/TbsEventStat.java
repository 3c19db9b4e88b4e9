/*
 * Provides a single shared instance that is created lazily under the class lock and holds the
 * application context.
 */
package app.webkit;

import android.content.Context;

/** The web core's event statistics, kept in "tbs_event_stat". */
public final class TbsEventStat {
    static TbsEventStat instance;
    public final Context context;

    TbsEventStat(Context context) {
        this.context = context;
    }

    public static synchronized TbsEventStat getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument and return this first instance.
            instance = new TbsEventStat(context.getApplicationContext());
        }
        return instance;
    }
}
