package app.plugin.host;

/** A plugin's cookie sync settings; PluginState only holds it. */
public final class CookieSyncHolder {
}
