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
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.nertc.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The group call screen: the members' avatars, microphone and camera switches, and hang up (which
 * asks first). Opened by an invitation ({@link #EXTRA_INVITATION}), it offers accept, and hang up
 * declines at once. It closes when this user's hang-up succeeds.
 */
public class GroupCallActivity extends AppCompatActivity implements GroupCallLocalActionObserver {
    /** The invitation ({@link NEGroupCallInfo}) this screen answers; absent for the current call. */
    public static final String EXTRA_INVITATION = "invitation";
    private final GroupUserInfoFetcher userInfoFetcher = new GroupUserInfoFetcher();
    private String callId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_call);
        NEGroupCallInfo invitation = (NEGroupCallInfo) getIntent().getSerializableExtra(EXTRA_INVITATION);
        NEGroupCallInfo info = invitation != null ? invitation : NEGroupCall.instance().currentGroupCallInfo();
        if (info == null) {
            finish();
            return;
        }
        callId = info.callId;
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
        View accept = findViewById(R.id.btn_accept);
        accept.setVisibility(invitation != null ? View.VISIBLE : View.GONE);
        accept.setOnClickListener(v -> NEGroupCall.instance().groupAccept(new GroupAcceptParam(callId), result -> {
            if (result.isSuccessful()) {
                v.setVisibility(View.GONE);
            }
        }));
        NEGroupCallbackMgr.instance().addLocalActionObserver(this);
    }

    @Override
    protected void onDestroy() {
        NEGroupCallbackMgr.instance().removeLocalActionObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLocalAction(int actionId, BaseActionResult result) {
        if (actionId == NEGroupCallImpl.ACTION_HANGUP && result.isSuccessful()
                && callId != null && callId.equals(result.callId)) {
            finish();
        }
    }

    /** Hang up: an invitation not taken is declined at once; leaving the call asks first. */
    private void hangup() {
        NEGroupCallInfo current = NEGroupCall.instance().currentGroupCallInfo();
        if (current != null && current.callId.equals(callId)) {
            showLeaveDialog();
        } else {
            NEGroupCall.instance().groupHangup(new GroupHangupParam(callId, null), null);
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

    /** Microphone and camera switch their stream off and on; hang up (see {@link #hangup}). */
    public static void onViewsClick(View mic, View camera, GroupCallActivity activity, View hangup, View clicked) {
        if (clicked == hangup) {
            activity.hangup();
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
