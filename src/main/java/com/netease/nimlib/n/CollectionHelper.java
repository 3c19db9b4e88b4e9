package com.netease.nimlib.n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.netease.nimlib.v2.notification.MessageImpl;

/** Collection helpers of the V2 layer. */
public class CollectionHelper {
    /** Converts one element. */
    public interface Transformer {
        Object transform(Object obj);
    }

    /** Called with each element. */
    public interface ElementCallback {
        void callback(Object obj);
    }

    /** Each element converted, in order. */
    public static List map(Collection<?> list, Transformer transformer) {
        List result = new ArrayList<>(list.size());
        for (Object item : list) {
            result.add(transformer.transform(item));
        }
        return result;
    }

    /** Hands each element to the callback. */
    public static void forEach(Collection<?> list, ElementCallback callback) {
        for (Object item : list) {
            callback.callback(item);
        }
    }

    /** True when the team read receipt of every message was sent already. */
    public static boolean allAckSent(List<?> messages) {
        for (Object message : messages) {
            if (!(message instanceof MessageImpl) || !((MessageImpl) message).hasSendAck()) {
                return false;
            }
        }
        return true;
    }

    /** The set's elements as a list. */
    public static <T> List<T> toList(java.util.Set<T> set) {
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    /** The elements' text, for logs. */
    public static String toLogString(Collection<?> list) {
        return String.valueOf(list);
    }
}
