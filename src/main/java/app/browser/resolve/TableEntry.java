/*
 * Base for IntTableEntry and LongTableEntry, with three short fields.
 */
package app.browser.resolve;

public abstract class TableEntry {
    public short version;
    public short count;
    public short flags;

    public abstract long getValue();
}
