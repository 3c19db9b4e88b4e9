/*
 * A final DataRecord subclass that declares no members of its own.
 */
package app.plugin.host;

import model.DataRecord;

public final class PluginRegistry extends DataRecord {
}
