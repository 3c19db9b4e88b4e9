/*
 * Converts between a list of RAG source entries and a JSON array of objects with name, icon,
 * title, description, time and url keys; parse reads each array element into one entry, and toJson
 * writes the entries back with the same keys.
 */
package com.netease.nimlib.v2.a;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An AI reply's RAG sources as the JSON array text the protocol carries. */
public class RagInfoListJson {
    /** Empty for empty or unreadable text. */
    public static List<V2NIMAIRAGInfo> parse(String text) {
        List<V2NIMAIRAGInfo> list = new ArrayList<>();
        try {
            // A failure, such as a non-object element, stops the loop, but the entries read before
            // it stay in the returned list.
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // optString and optLong fill an absent key with an empty string or 0 rather than
                // failing.
                list.add(new V2NIMAIRAGInfo(o.optString("name"), o.optString("icon"), o.optString("title"),
                        o.optString("description"), o.optLong("time"), o.optString("url")));
            }
        } catch (Exception ignored) {
            // no sources
        }
        return list;
    }

    public static String toJson(List<V2NIMAIRAGInfo> list) {
        JSONArray array = new JSONArray();
        // A null list gives the text of an empty array.
        if (list != null) {
            for (V2NIMAIRAGInfo info : list) {
                JSONObject o = new JSONObject();
                try {
                    o.put("name", info.getName());
                    o.put("icon", info.getIcon());
                    o.put("title", info.getTitle());
                    o.put("description", info.getDescription());
                    o.put("time", info.getTime());
                    o.put("url", info.getUrl());
                } catch (Exception ignored) {
                    // keys are plain strings
                }
                array.put(o);
            }
        }
        return array.toString();
    }
}
