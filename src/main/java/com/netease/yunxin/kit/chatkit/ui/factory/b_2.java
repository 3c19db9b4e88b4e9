package com.netease.yunxin.kit.chatkit.ui.factory;

import com.netease.nimlib.i.V2Callback;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

/** Short shared helpers. */
public class b_2 {
    /** Fails the V2 callback with this error code and description. */
    public static void l(V2NIMErrorCode code, V2Callback callback, String desc) {
        callback.failure(code.getCode(), desc).deliver();
    }

    /**
     * The indexed hidden string table (prefs keys). Its entries stay hidden and are not decoded
     * here, so no entry reads: callers get null and take their fallbacks.
     */
    public static String b(int index) {
        return null;
    }

    /** Keeps a build model under the hidden key; with no readable key nothing is kept. */
    public static void a(android.content.Context context, String model) {
        String key = b(8);
        if (key != null) {
            context.getSharedPreferences("uifa", 0).edit().putString(key, model).apply();
        }
    }
}
