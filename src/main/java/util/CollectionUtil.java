/*
 * Copies a collection into a new list and drops null items, so later changes to the source leave
 * the copy alone.
 */
package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Copies that stay fixed while the source changes. */
public final class CollectionUtil {
    /**
     * A null source throws NullPointerException at size().
     */
    public static <T> List<T> snapshot(Collection<T> source) {
        ArrayList<T> copy = new ArrayList<>(source.size());
        for (T item : source) {
            if (item != null) {
                copy.add(item);
            }
        }
        return copy;
    }
}
