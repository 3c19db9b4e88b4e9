/*
 * Parses a category's DEPS JSON, given as text or as a file read as UTF-8, into a map of component
 * entries keyed by name. Read failures become ComponentException 304 and parse failures become
 * 305.
 */
package app.deps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.component.ComponentException;

/**
 * A category's DEPS: which version of each component to install. JSON:
 * {"components":[{"name":"x","versionCode":1,"versionName":"1.0"}]}.
 */
public final class DepsManifest {
    /**
     * LinkedHashMap keeps the JSON order. A name listed twice keeps its first position but takes
     * the later entry's values.
     */
    public final Map<String, ComponentInfo> components = new LinkedHashMap<>();

    public static DepsManifest parse(String text) throws ComponentException {
        DepsManifest manifest = new DepsManifest();
        try {
            JSONArray list = new JSONObject(text).getJSONArray("components");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // A missing name or versionCode throws JSONException, which becomes code 305. A
                // missing versionName becomes an empty string.
                ComponentInfo info = new ComponentInfo(item.getString("name"), item.getInt("versionCode"), item.optString("versionName"));
                manifest.components.put(info.name, info);
            }
        } catch (JSONException e) {
            throw new ComponentException(305, "Failed to parse DEPS: " + e.getMessage(), e);
        }
        return manifest;
    }

    public static DepsManifest parse(File file) throws ComponentException {
        try {
            return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ComponentException(304, "Failed to read DEPS " + file.getAbsolutePath(), e);
        }
    }

    /**
     * Returns null for a name the DEPS does not list; ComponentState reports that as 404.
     */
    public ComponentInfo find(String name) {
        return components.get(name);
    }
}
