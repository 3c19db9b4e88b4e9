package com.google.gson.internal;

import android.content.Context;

import com.google.gson.Gson;

/** The component manager's shared Gson, made once per settings store. */
public final class g_2 {
    public final Context context;
    public final int mode;
    public final Gson gson = new Gson();

    public g_2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
