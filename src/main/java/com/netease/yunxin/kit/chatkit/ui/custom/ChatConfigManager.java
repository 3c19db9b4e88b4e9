/*
 * Static chat settings shared by the whole process. The read-status and revoke flags are plain
 * fields. Handset mode is read once from SharedPreferences, kept in memory, and written back each
 * time it is set.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yunxin.kit.corekit.im2.IMKitClient;

/**
 * 维护IMKit内的各项配置
 */
public class ChatConfigManager {
    /**
     * 消息已读的开关配置
     * true为开启，false为关闭(默认开启)
     */
    public static boolean showReadStatus = true;

    /**
     * 是否开启在撤销消息之后插入一条消息
     * true为开启，false为关闭(默认开启)
     */
    public static boolean enableInsertLocalMsgWhenRevoke = true;

    /**
     * Preference file and key that store handset mode. Values saved under an old name are no
     * longer read if these change.
     */
    private static final String HANDSET_MODE_CONFIG_FILE = "imkit_handset_mode_info";
    private static final String HANDSET_MODE_CONFIG = "handset_mode";
    private static final boolean HANDSET_MODE_DEFAULT = false;

    /**
     * 手機听筒播放模式
     * true为开启听筒模式，false为关闭听筒模式，默认false
     */
    private static Boolean handsetMode;

    /**
     * Returns the cached value when present. Otherwise it reads the stored value, or writes the
     * default on first use so the key exists afterwards.
     */
    public static boolean getHandsetMode() {
        if (handsetMode == null) {
            Context context = IMKitClient.getApplicationContext();
            if (context != null) {
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(
                                HANDSET_MODE_CONFIG_FILE, Context.MODE_PRIVATE);
                if (sharedPreferences.contains(HANDSET_MODE_CONFIG)) {
                    handsetMode = sharedPreferences.getBoolean(HANDSET_MODE_CONFIG, HANDSET_MODE_DEFAULT);
                } else {
                    handsetMode = HANDSET_MODE_DEFAULT;
                    sharedPreferences.edit().putBoolean(HANDSET_MODE_CONFIG, handsetMode).apply();
                }

            } else {
                // With no application context the default is cached as well. A later call then
                // does not read preferences, even once a context exists.
                handsetMode = HANDSET_MODE_DEFAULT;
            }

        }
        return handsetMode;
    }

    public static void setHandsetMode(boolean mode) {
        // The cache is updated before persisting, so reads see the new value even when there is no
        // context and nothing is saved.
        handsetMode = mode;
        Context context = IMKitClient.getApplicationContext();
        if (context != null) {
            context.getSharedPreferences(HANDSET_MODE_CONFIG_FILE, Context.MODE_PRIVATE).edit().putBoolean(HANDSET_MODE_CONFIG, mode).apply();
        }
    }
}
