package com.netease.yunxin.lite.util;

import android.content.Context;

/** Prepares the process for the engine: records the application context the engine works with. */
public class OldVersionCompatUtil {
    public static void init(Context context) {
        ContextUtils.initialize(context);
    }
}
