package com.bumptech.glide;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads and clears the statistics entries that {@link StatsSink#append} stores; null checks of arguments. */
public final class StatsEntries {
    public static synchronized ArrayList read(Context context) {
        ArrayList list = new ArrayList();
        try {
            JSONArray entries = new JSONArray(context.getSharedPreferences(StatsSink.PREFS, 0).getString(StatsSink.KEY, "[]"));
            for (int i = 0; i < entries.length(); i++) {
                list.add(entries.getString(i));
            }
        } catch (JSONException ex) {
            // unreadable entries count as none
        }
        return list;
    }

    /** Clears the entries and restarts the daily clock. */
    public static synchronized void clear(Context context) {
        context.getSharedPreferences(StatsSink.PREFS, 0).edit().remove(StatsSink.KEY)
                .putLong("last_send_time", System.currentTimeMillis()).apply();
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
