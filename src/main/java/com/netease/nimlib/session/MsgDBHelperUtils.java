package com.netease.nimlib.session;

import java.util.Collection;

/** Helpers of the message store. */
public class MsgDBHelperUtils {
    /** The text that stands for an object in a query. */
    public interface IGetString {
        String getString(Object obj);
    }

    /** The objects' texts as query arguments. */
    public static String[] toArgs(Collection<?> objects, IGetString getter) {
        String[] args = new String[objects.size()];
        int i = 0;
        for (Object obj : objects) {
            args[i++] = getter.getString(obj);
        }
        return args;
    }
}
