package com.netease.yunxin.lite.util;

/** Small helpers shared by the SDK layers. */
public class CommonUtils {
    /** The identity hash of a render object, 0 for none; it names the render in logs and to the engine. */
    public static int getHashCode(Object object) {
        return object == null ? 0 : System.identityHashCode(object);
    }
}
