/*
 * Holds one process-wide native address that can be set only once, and exposes the class loader
 * that loaded this helper.
 */
package com.netease.lava.dylib.plugin;

import com.netease.lava.webrtc.Logging;

public class PluginHelper {


    public static Object getClassLoader() {
        return PluginHelper.class.getClassLoader();

    }

    static long staticPtr;

    public static long getInstanceAddrPtr() {
        Logging.i("Alan PluginHelper ", "getInstanceAddrPtr： " + staticPtr);
        return staticPtr;
    }

    public static long setInstanceAddrPtr(long addr) {
        Logging.i("Alan PluginHelper ","setInstanceAddrPtr: "+addr);
        // The first call wins: it stores addr and returns 0. Later calls keep the stored address
        // and return it instead of replacing it.
        if (staticPtr == 0) {
            staticPtr = addr;
        } else {
            return staticPtr;
        }
        return 0;
    }


}
