/*
 * Base type that IntRecord and LongRecord extend, with a plain index field.
 */
package app.browser.resolve;

public abstract class Record {
    public int index;

    public abstract int getEnd();

    public abstract long getStart();
}
