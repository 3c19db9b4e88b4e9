/*
 * A final DataEntry subclass that adds no fields or methods.
 */
package app.plugin.host;

import model.DataEntry;

public final class PluginHost extends DataEntry {
}
