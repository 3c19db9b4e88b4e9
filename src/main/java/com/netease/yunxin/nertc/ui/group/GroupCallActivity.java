package com.netease.yunxin.nertc.ui.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.yunxin.kit.call.group.GroupCallLocalActionObserver;
import com.netease.yunxin.kit.call.group.GroupCallMember;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.group.NEGroupCallInfo;
import com.netease.yunxin.kit.call.group.NEGroupCallbackMgr;
import com.netease.yunxin.kit.call.group.internal.NEGroupCallImpl;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.nertc.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The group call screen: the members' avatars, microphone and camera switches, and hang up (which
 * asks first). It closes when this user's hang-up succeeds.
 */
public class GroupCallActivity extends AppCompatActivity implements GroupCallLocalActionObserver {
    private final GroupUserInfoFetcher userInfoFetcher = new GroupUserInfoFetcher();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_call);
        NEGroupCallInfo info = NEGroupCall.instance().currentGroupCallInfo();
        if (info == null) {
            finish();
            return;
        }
        RecyclerView members = findViewById(R.id.rv_group_members);
        members.setLayoutManager(new GridLayoutManager(this, 4));
        GroupMemberAvatarAdapter adapter = new GroupMemberAvatarAdapter(this);
        members.setAdapter(adapter);
        List<String> accIds = new ArrayList<>();
        for (GroupCallMember member : info.memberList) {
            accIds.add(member.accId);
        }
        userInfoFetcher.getUserInfoList(accIds, adapter::addAll);
        View mic = findViewById(R.id.btn_mic);
        View camera = findViewById(R.id.btn_camera);
        View hangup = findViewById(R.id.btn_hangup);
        CallViewClickListener listener = new CallViewClickListener(mic, camera, this, hangup);
        mic.setOnClickListener(listener);
        camera.setOnClickListener(listener);
        hangup.setOnClickListener(listener);
        NEGroupCallbackMgr.instance().addLocalActionObserver(this);
    }

    @Override
    protected void onDestroy() {
        NEGroupCallbackMgr.instance().removeLocalActionObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLocalAction(int actionId, BaseActionResult result) {
        if (actionId == NEGroupCallImpl.ACTION_HANGUP && result.isSuccessful()) {
            finish();
        }
    }

    /** Asks whether to leave the call; yes hangs up. */
    public void showLeaveDialog() {
        DialogInterface.OnClickListener listener = new CallDialogClickListener(0);
        new AlertDialog.Builder(this)
                .setTitle(R.string.call_leave_title)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    /** The leave dialog's answer: yes hangs up the current group call. */
    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NEGroupCallInfo info = NEGroupCall.instance().currentGroupCallInfo();
        if (which == DialogInterface.BUTTON_POSITIVE && info != null) {
            NEGroupCall.instance().groupHangup(new GroupHangupParam(info.callId, null), null);
        }
    }

    /** Microphone and camera switch their stream off and on; hang up asks first. */
    public static void onViewsClick(View mic, View camera, GroupCallActivity activity, View hangup, View clicked) {
        if (clicked == hangup) {
            activity.showLeaveDialog();
            return;
        }
        clicked.setSelected(!clicked.isSelected());
        if (clicked == mic) {
            NERtcEx.getInstance().muteLocalAudioStream(clicked.isSelected());
        } else if (clicked == camera) {
            NERtcEx.getInstance().enableLocalVideo(clicked.isSelected());
        }
    }

    /** A view of the call clicked elsewhere in the app while this screen is open: asks to leave. */
    public static void onGroupCallViewClick(View target, GroupCallActivity activity, View clicked) {
        activity.showLeaveDialog();
    }
}
