/*
 * Null-tolerant helpers: isEmpty treats null as empty, and toList maps each element through a
 * Transformer into a new list.
 */
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collection helpers. */
public class CollectionUtil {
    /** Converts one element. */
    public interface Transformer {
        Object transform(Object obj);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Each element converted, in order; empty for null. */
    public static <T> List<T> toList(Collection<?> collection, Transformer transformer) {
        List<T> result = new ArrayList<>();
        if (collection != null) {
            for (Object obj : collection) {
                // Unchecked: a wrong T is not caught here but where the caller reads the element,
                // and null results are added as null.
                @SuppressWarnings("unchecked") T item = (T) transformer.transform(obj);
                result.add(item);
            }
        }
        return result;
    }
}
