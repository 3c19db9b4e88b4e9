/*
 * Converts a list of account ids to and from JSON array text with org.json; parse keeps array
 * order and throws JSONException when the text is not a JSON array.
 */
package com.netease.nimlib.session;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Account id lists as the JSON array text the protocol carries. */
public class AccountIdListJson {
    public static List<String> parse(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<String> ids = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getString(i));
        }
        return ids;
    }

    public static String toJson(List<String> ids) {
        return new JSONArray(ids).toString();
    }
}
