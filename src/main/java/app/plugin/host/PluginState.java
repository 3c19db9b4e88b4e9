/*
 * A DataRecord subtype that adds an enabled flag and a CookieSyncHolder config.
 */
package app.plugin.host;

import model.DataRecord;

public final class PluginState extends DataRecord {
   public boolean enabled;
   public CookieSyncHolder config;
}
