package com.netease.nimlib.n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.netease.nimlib.v2.notification.d;

/** Collection helpers of the V2 layer. */
public class f_2 {
    /** Converts one element. */
    public interface b_2 {
        Object transform(Object obj);
    }

    /** Called with each element. */
    public interface a_2 {
        void callback(Object obj);
    }

    /** Each element converted, in order. */
    public static List c(Collection<?> list, b_2 transformer) {
        List result = new ArrayList<>(list.size());
        for (Object item : list) {
            result.add(transformer.transform(item));
        }
        return result;
    }

    /** Hands each element to the callback. */
    public static void a(Collection<?> list, a_2 callback) {
        for (Object item : list) {
            callback.callback(item);
        }
    }

    /** True when the team read receipt of every message was sent already. */
    public static boolean c(List<?> messages) {
        for (Object message : messages) {
            if (!(message instanceof d) || !((d) message).hasSendAck()) {
                return false;
            }
        }
        return true;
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
