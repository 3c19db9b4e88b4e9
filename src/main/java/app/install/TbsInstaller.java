package app.install;

import android.content.Context;

/** Counts how often web views were shown before they were hidden ("tbs_view_stat"). */
public final class TbsInstaller {
    public static void onViewHidden(Context context, int shownCount, boolean x5) {
        android.content.SharedPreferences sp = context.getSharedPreferences("tbs_view_stat", 0);
        String key = x5 ? "x5_shown" : "sys_shown";
        sp.edit().putInt(key, sp.getInt(key, 0) + shownCount).apply();
    }
}
