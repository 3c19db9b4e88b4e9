/*
 * Orders two Comparable values opposite to their natural order, after the same null checks as the
 * ascending comparator. reversed returns the shared AscendingComparator singleton instead of a
 * wrapper.
 */
package app.sort;

import com.bumptech.glide.StatsEntries;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    public static final DescendingComparator INSTANCE = new DescendingComparator();

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        StatsEntries.checkNotNull(first, "a");
        StatsEntries.checkNotNull(second, "b");
        // The operands are swapped, so compare(1, 2) returns 2.compareTo(1), a positive value, and
        // 2 sorts first.
        return second.compareTo(first);
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // Pairs with AscendingComparator.reversed, so the two always return each other.
        return AscendingComparator.INSTANCE;
    }
}
