package com.netease.nimlib.session;

import org.json.JSONException;
import org.json.JSONObject;

/** A message's client-side timing statistics, kept as the JSON object the protocol carries. */
public class ae {
    private final JSONObject values;

    private ae(JSONObject values) {
        this.values = values;
    }

    public static ae a(String text) throws JSONException {
        return new ae(new JSONObject(text));
    }

    public JSONObject d() {
        return values;
    }
}
