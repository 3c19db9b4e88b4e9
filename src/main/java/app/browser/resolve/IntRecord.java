/*
 * Record backed by two int fields; getStart widens start to long and getEnd returns end as is.
 */
package app.browser.resolve;

public final class IntRecord extends Record {
    public int start;
    public int end;

    @Override // app.browser.resolve.Record
    public final long getStart() {
        return this.start;
    }

    @Override // app.browser.resolve.Record
    public final int getEnd() {
        return this.end;
    }
}
