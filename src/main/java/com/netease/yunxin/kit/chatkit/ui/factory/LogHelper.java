package com.netease.yunxin.kit.chatkit.ui.factory;

import com.netease.nimlib.log.core.base.Logger;

/** Short logging helper. */
public class LogHelper {
    /** Logs the message followed by the result under tag. */
    public static void logResult(String message, boolean result, String tag) {
        Logger.d(tag, message + result);
    }
}
