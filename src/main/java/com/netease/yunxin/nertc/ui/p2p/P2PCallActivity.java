/*
 * Shows a 1-to-1 call from the engine's call info read once at creation. Accept goes straight to
 * the engine. Hang up goes through the base class's leave dialog. onDialogClick only hangs up,
 * while onActivityDialogClick also finishes the given screen.
 */
package com.netease.yunxin.nertc.ui.p2p;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.nertc.ui.R;
import com.netease.yunxin.nertc.ui.base.CommonCallActivity;

/**
 * A 1-to-1 call screen: the other party, accept (while invited) and hang up (which asks first).
 */
public class P2PCallActivity extends CommonCallActivity {

    /**
     * This screen passes kind 0 to the dialog listener; the fragment form overrides it with 1.
     */
    @Override
    protected int dialogKind() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_call);
        NECallInfo info = NECallEngine.sharedInstance().getCallInfo();
        String me = NIMClient.getService(V2NIMLoginService.class).getLoginUser();
        ((TextView) findViewById(R.id.tv_peer)).setText(
                TextUtils.equals(me, info.callerAccId) ? info.calleeAccId : info.callerAccId);
        View accept = findViewById(R.id.btn_accept);
        // Status is read only here, so the button does not follow later status changes, except
        // that a successful accept hides it.
        accept.setVisibility(info.callStatus == 2 ? View.VISIBLE : View.GONE);
        accept.setOnClickListener(v -> NECallEngine.sharedInstance().accept(result -> {
            if (result.isSuccessful()) {
                v.setVisibility(View.GONE);
            }
        }));
        // Hang up never ends the call directly; it opens the leave dialog first.
        findViewById(R.id.btn_hangup).setOnClickListener(v -> confirmLeave());
    }

    /** A dialog of this screen with no screen at hand: yes hangs up the call. */
    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the positive button hangs up; cancel just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            NECallEngine.sharedInstance().hangup(null);
        }
    }

    public static void onActivityDialogClick(P2PCallActivity activity, DialogInterface dialog, int which) {
        onLeaveAnswer(activity, dialog, which);
    }
}
