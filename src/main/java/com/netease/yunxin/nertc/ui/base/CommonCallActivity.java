package com.netease.yunxin.nertc.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.ui.R;
import com.netease.yunxin.nertc.ui.p2p.CallLocalActionObserver;
import com.netease.yunxin.nertc.ui.p2p.CallUIOperationsMgr;
import com.netease.yunxin.nertc.ui.p2p.CommonCallDialogClickListener;

/**
 * Base of the 1-to-1 call screens: it is the screen that the call's local actions close, and it
 * asks before leaving a call.
 */
public abstract class CommonCallActivity extends AppCompatActivity {
    private final CallLocalActionObserver localActionObserver = new CallLocalActionObserver();

    /** The kind the dialog listener hands back to this screen's class. */
    protected abstract int dialogKind();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallUIOperationsMgr.attach(this);
        NECallEngine.sharedInstance().addCallLocalActionObserver(localActionObserver);
    }

    @Override
    protected void onDestroy() {
        NECallEngine.sharedInstance().removeCallLocalActionObserver(localActionObserver);
        CallUIOperationsMgr.detach(this);
        super.onDestroy();
    }

    /** Asks whether to leave the call; yes hangs up. */
    public void confirmLeave() {
        DialogInterface.OnClickListener listener = new CommonCallDialogClickListener(this, dialogKind());
        new AlertDialog.Builder(this)
                .setTitle(R.string.call_leave_title)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    /** The answer of the leave dialog: yes hangs up the call and closes the screen. */
    protected static void onLeaveAnswer(CommonCallActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            NECallEngine.sharedInstance().hangup(null);
            activity.finish();
        }
    }
}
