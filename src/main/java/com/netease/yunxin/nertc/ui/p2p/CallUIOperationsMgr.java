package com.netease.yunxin.nertc.ui.p2p;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.group.NEGroupIncomingCallReceiver;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;
import com.netease.yunxin.nertc.ui.base.CommonCallActivity;
import com.netease.yunxin.nertc.ui.group.GroupCallActivity;

import java.lang.ref.WeakReference;

/**
 * Applies the call engine's local actions to the open call screen: a hang-up that succeeded
 * closes it. {@link #init} sets the call kit up for the logged-in user; an invitation then opens
 * the call screen, a group-call invitation the group call screen.
 */
public final class CallUIOperationsMgr {
    private static WeakReference<CommonCallActivity> screen = new WeakReference<>(null);
    private static NEGroupIncomingCallReceiver groupInvitations;

    private CallUIOperationsMgr() {
    }

    /** Called by the app once logged in: the 1-to-1 engine and the group call for this user. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        String appKey = IMKitClient.getAppKey();
        VideoCallOptions options = new VideoCallOptions(null);
        options.currentUserAccId = NIMClient.getService(V2NIMLoginService.class).getLoginUser();
        NECallEngine.sharedInstance().setup(app, appKey, options);
        NECallEngine.sharedInstance().setIncomingCallObserver(info -> app.startActivity(
                new Intent(app, P2PCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        NEGroupCall.instance().init(new GroupConfigParam(appKey, options.currentUserRtcUId));
        // One receiver at a time, however often the app sets the call kit up.
        NEGroupCall.instance().configGroupIncomingReceiver(groupInvitations, false);
        groupInvitations = info -> app.startActivity(new Intent(app, GroupCallActivity.class)
                .putExtra(GroupCallActivity.EXTRA_INVITATION, info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        NEGroupCall.instance().configGroupIncomingReceiver(groupInvitations, true);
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
