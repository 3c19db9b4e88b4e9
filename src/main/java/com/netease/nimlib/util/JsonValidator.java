/*
 * Tells whether trimmed text parses as a JSON object or array.
 */
package com.netease.nimlib.util;

import org.json.JSONArray;
import org.json.JSONObject;

/** Whether a text is a JSON object or array. */
public class JsonValidator {
    public static boolean isValidJson(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        try {
            // The first non-blank character picks the parser; a bare number or quoted string
            // matches neither and falls through to false.
            if (trimmed.startsWith("{")) {
                new JSONObject(trimmed);
                return true;
            }
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (Exception ignored) {
            // not JSON
        }
        return false;
    }
}
