package com.netease.yunxin.nertc.ui.p2p;

import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;
import com.netease.yunxin.nertc.ui.base.CommonCallActivity;

import java.lang.ref.WeakReference;

/**
 * Applies the call engine's local actions to the open call screen: a hang-up that succeeded
 * closes it.
 */
public final class CallUIOperationsMgr {
    private static WeakReference<CommonCallActivity> screen = new WeakReference<>(null);

    private CallUIOperationsMgr() {
    }

    public static void attach(CommonCallActivity activity) {
        screen = new WeakReference<>(activity);
    }

    public static void detach(CommonCallActivity activity) {
        if (screen.get() == activity) {
            screen = new WeakReference<>(null);
        }
    }

    public static void handleLocalAction(int localAction, int result, Object data) {
        CommonCallActivity activity = screen.get();
        if (activity != null && localAction == NECallEngine.ACTION_HANGUP
                && result == CommonResult.CODE_SUCCESS) {
            activity.finish();
        }
    }
}
