/*
 * Reads a component's MANIFEST file as UTF-8 JSON into its version, entry class and list of files.
 * Read failures become ComponentException 320 and malformed JSON becomes 321.
 */
package manifest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.component.ComponentException;

/**
 * A component's MANIFEST, JSON: {"versionCode":1,"versionName":"1.0","entry":"class",
 * "files":[{"path":"a","digest":"sha-256 hex","url":""}]}.
 */
public final class ComponentManifest {
    public int versionCode;
    public String versionName;
    public String entryClass;
    public ManifestFile[] files;

    public static ComponentManifest parse(File file) throws ComponentException {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            ComponentManifest manifest = new ComponentManifest();
            // versionCode is the only required top-level key; if it is absent or not a number, a
            // JSONException is thrown and reported as 321.
            manifest.versionCode = json.getInt("versionCode");
            manifest.versionName = json.optString("versionName");
            // The explicit null fallback leaves entryClass null when "entry" is absent, whereas
            // versionName falls back to an empty string.
            manifest.entryClass = json.optString("entry", null);
            JSONArray list = json.optJSONArray("files");
            // A missing "files" array yields an empty array rather than null, so callers can loop
            // without a null check.
            int count = list == null ? 0 : list.length();
            manifest.files = new ManifestFile[count];
            for (int i = 0; i < count; i++) {
                JSONObject item = list.getJSONObject(i);
                ManifestFile entry = new ManifestFile();
                // Each file needs "path"; digest and url are optional. For example
                // {"versionCode":3,"files":[{"path":"a.dex"}]} parses to version 3, no entry
                // class, and one file a.dex with an empty digest and URL.
                entry.path = item.getString("path");
                entry.digest = item.optString("digest");
                entry.url = item.optString("url");
                manifest.files[i] = entry;
            }
            return manifest;
        } catch (IOException e) {
            throw new ComponentException(320, "Failed to read MANIFEST " + file.getAbsolutePath(), e);
        } catch (JSONException e) {
            throw new ComponentException(321, "Failed to parse MANIFEST: " + e.getMessage(), e);
        }
    }
}
