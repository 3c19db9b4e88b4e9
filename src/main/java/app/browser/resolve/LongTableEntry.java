package app.browser.resolve;

/**
 * Entry with a 64-bit value, which getValue returns unchanged.
 */
public final class LongTableEntry extends TableEntry {
    public long value;

    @Override // app.browser.resolve.TableEntry
    public final long getValue() {
        return this.value;
    }
}
