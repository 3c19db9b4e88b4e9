/*
 * Orders two Comparable values by their natural order, after passing each one to
 * StatsEntries.checkNotNull with its parameter name. reversed returns the shared
 * DescendingComparator singleton instead of a wrapping comparator.
 */
package app.sort;

import com.bumptech.glide.StatsEntries;

import java.util.Comparator;

public final class AscendingComparator implements Comparator {
    public static final AscendingComparator INSTANCE = new AscendingComparator();

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        StatsEntries.checkNotNull(first, "a");
        StatsEntries.checkNotNull(second, "b");
        // For compare(1, 2), this returns 1.compareTo(2), a negative value, so 1 sorts first.
        return first.compareTo(second);
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // The two singletons point at each other, so reversing twice gives back INSTANCE.
        return DescendingComparator.INSTANCE;
    }
}
