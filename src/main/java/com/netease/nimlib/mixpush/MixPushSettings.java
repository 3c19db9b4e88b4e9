package com.netease.nimlib.mixpush;

import android.app.Activity;

/** Mix-push settings of the app: the screen a push notification opens (null: the launcher). */
public class MixPushSettings {
    private static final MixPushSettings INSTANCE = new MixPushSettings();

    private Class<? extends Activity> entrance;

    public static MixPushSettings get() {
        return INSTANCE;
    }

    public Class<? extends Activity> getEntrance() {
        return entrance;
    }

    public void setEntrance(Class<? extends Activity> entrance) {
        this.entrance = entrance;
    }
}
