package preset;

import java.util.LinkedHashMap;
import java.util.Map;

/** Components the "default" category marks in use before any is loaded; the build presets none. */
public final class PresetComponents {
    public static final Map<String, Integer> components = new LinkedHashMap<>();
}
