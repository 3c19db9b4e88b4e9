package com.netease.nimlib.session;

import org.json.JSONException;
import org.json.JSONObject;

/** A message's client-side timing statistics, kept as the JSON object the protocol carries. */
public class TimeConsumingStatistics {
    private final JSONObject values;

    private TimeConsumingStatistics(JSONObject values) {
        this.values = values;
    }

    public static TimeConsumingStatistics parse(String text) throws JSONException {
        return new TimeConsumingStatistics(new JSONObject(text));
    }

    public JSONObject toJson() {
        return values;
    }
}
