package com.netease.nimlib.session;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Account id lists as the JSON array text the protocol carries. */
public class j_2 {
    public static List<String> b(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<String> ids = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getString(i));
        }
        return ids;
    }

    public static String f(List<String> ids) {
        return new JSONArray(ids).toString();
    }
}
