package app.browser.resolve;

public final class LongRecord extends Record {
    public long start;
    public long end;

    @Override // app.browser.resolve.Record
    public final long getStart() {
        return this.start;
    }

    @Override // app.browser.resolve.Record
    public final int getEnd() {
        // Only the low 32 bits are kept, e.g. 4294967297 becomes 1.
        return (int) this.end;
    }
}
