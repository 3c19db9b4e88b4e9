package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import handlers.MultiHandler;
import report.ActionReport;

/** Statistics sink: push and loader stats are kept in prefs until the daily report sends them. */
public final class StatsSink {
    /** Where loader action reports go. */
    public static volatile MultiHandler actionHandler;

    static final String PREFS = "com.tencent.tbs.one.report";
    static final String KEY = "stat_entries";

    public static ActionReport actionReport(int action, String name) {
        return new ActionReport(action, name);
    }

    /** Appends each stat's text to the stored entries. */
    public static synchronized void append(Context context, List stats) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, 0);
        JSONArray entries;
        try {
            entries = new JSONArray(sp.getString(KEY, "[]"));
        } catch (JSONException ex) {
            entries = new JSONArray();
        }
        for (Object stat : stats) {
            entries.put(String.valueOf(stat));
        }
        sp.edit().putString(KEY, entries.toString()).apply();
    }

    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }
}
