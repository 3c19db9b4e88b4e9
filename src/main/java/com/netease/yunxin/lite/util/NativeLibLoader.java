package com.netease.yunxin.lite.util;

/** Loads the engine's native libraries by name. */
public class NativeLibLoader {
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
