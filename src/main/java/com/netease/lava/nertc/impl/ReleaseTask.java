/*
 * Lets a static call be handed to a thread or executor as a Runnable while storing nothing but an
 * integer. Eleven selectors name fixed calls across the RTC core, the nimlib packages and the
 * audio and video utilities. The task holds no other state and imposes no order, so each caller
 * decides which selector to queue and when.
 */
package com.netease.lava.nertc.impl;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.yunxin.lite.audio.LavaAudioDeviceManager;
import com.netease.yunxin.lite.util.NV21ToBitmap;
import com.netease.yunxin.lite.video.device.screencapture.ScreenCapturerAndroid;

// Runs one of several static no-argument calls, chosen by selector.
public final class ReleaseTask implements Runnable {
    /**
     * The selector is final and set once, so a given instance makes the same call every time;
     * running it twice repeats that call.
     */
    public final int selector;

    /**
     * There is no range check here. Every int is accepted and resolved only when run() executes.
     */
    public ReleaseTask(int selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        // Exactly one call runs per run(). Any selector outside 0-10 runs
        // ScreenCapturerAndroid.logReleaseCachedBuffer(), so an unexpected value still makes a
        // call instead of doing nothing.
        switch (this.selector) {
            case 0:
                NERtcCore.loadLibraries();
                return;
            case 1:
                com.netease.nimlib.biz.c.d.d.d();
                return;
            case 2:
                NIMClient.f();
                return;
            case 3:
                com.netease.nimlib.v2.n.c_2.g();
                return;
            case 4:
                com.netease.nimlib.v2.n.c_2.k();
                return;
            case 5:
                com.netease.nimlib.v2.n.d.i();
                return;
            case 6:
                com.netease.nimlib.v2.n.d.j();
                return;
            case 7:
                com.netease.nimlib.v2.n.h_2.p();
                return;
            case 8:
                com.netease.nimlib.v2.n.h_2.s();
                return;
            case 9:
                LavaAudioDeviceManager.create();
                return;
            case 10:
                NV21ToBitmap.a();
                return;
            default:
                ScreenCapturerAndroid.logReleaseCachedBuffer();
                return;
        }
    }
}
