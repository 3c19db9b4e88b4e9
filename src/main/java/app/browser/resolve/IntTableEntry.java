/*
 * TableEntry holding an int value that getValue widens to long.
 */
package app.browser.resolve;

public final class IntTableEntry extends TableEntry {
    public int value;

    @Override // app.browser.resolve.TableEntry
    public final long getValue() {
        return this.value;
    }
}
