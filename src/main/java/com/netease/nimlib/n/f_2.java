package com.netease.nimlib.n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Collection helpers of the V2 layer. */
public class f_2 {
    /** Converts one element. */
    public interface b_2 {
        Object transform(Object obj);
    }

    /** Picks elements. */
    public interface a_2 {
        boolean test(Object obj);
    }

    /** Each element converted, in order. */
    public static List c(Collection<?> list, b_2 transformer) {
        List result = new ArrayList<>(list.size());
        for (Object item : list) {
            result.add(transformer.transform(item));
        }
        return result;
    }

    /** Removes the elements the filter picks. */
    public static void a(Collection<?> list, a_2 filter) {
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            if (filter.test(it.next())) {
                it.remove();
            }
        }
    }

    /** True for null or empty. */
    public static boolean c(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** The set's elements as a list. */
    public static <T> List<T> c(java.util.Set<T> set) {
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    /** The elements' text, for logs. */
    public static String f(Collection<?> list) {
        return String.valueOf(list);
    }
}
