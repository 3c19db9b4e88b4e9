package com.netease.yunxin.nertc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.user.UserServiceImpl;
import com.netease.yunxin.kit.call.CallPeer;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;
import com.netease.yunxin.nertc.ui.group.GroupCallActivity;
import com.netease.yunxin.nertc.ui.group.GroupMemberInfo;
import com.netease.yunxin.nertc.ui.group.GroupUserInfoFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** CALL-9, CALL-10: the group call screen, its click glue, and the avatars. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    private CallPeer bob;

    /** The SDK keeps the profiles it fetched; each test here starts and leaves with none kept. */
    private static void freshUserCache() {
        UserServiceImpl users = new UserServiceImpl();
        NIMClient.registerService(V2NIMUserService.class, users);
        NIMClient.registerService(UserService.class, users);
    }

    @Before
    public void setUp() throws Exception {
        freshUserCache();
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
        bob = new CallPeer("bob");
        VideoCallOptions options = new VideoCallOptions(null);
        options.currentUserAccId = "alice";
        NECallEngine.sharedInstance().setCallExtension(new NERtcCallExtension());
        NECallEngine.sharedInstance().setup(RuntimeEnvironment.getApplication(), "call-app-key", options);
    }

    @After
    public void tearDown() {
        if (NECallEngine.sharedInstance().getCallInfo().callStatus != 0) {
            NECallEngine.sharedInstance().hangup(null);
        }
        NEGroupCall.instance().release();
        ImClient.idle();
        NERtcEx.getInstance().release();
        bob.logout();
        freshUserCache();
    }

    private static void answerLeaveDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ImClient.idle();
    }

    @Test
    public void groupScreenShowsTheMembersSwitchesTheMicAndClosesOnHangup() throws Exception {
        NEGroupCall.instance().init(new GroupConfigParam("call-app-key", 11));
        NEGroupCall.instance().groupCall(
                new GroupCallParam(Arrays.asList("bob", "carol"), "team-1", 1), null);
        ImClient.idle();
        GroupCallActivity activity = Robolectric.buildActivity(GroupCallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupCallActivity.class)).setup().get();
        ImClient.idle();
        RecyclerView members = activity.findViewById(R.id.rv_group_members);
        assertEquals(3, members.getAdapter().getItemCount());

        View mic = activity.findViewById(R.id.btn_mic);
        mic.performClick();
        assertTrue(mic.isSelected());

        activity.findViewById(R.id.btn_hangup).performClick();
        answerLeaveDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("hangup", bob.last().getString("cmd"));
        assertNull(NEGroupCall.instance().currentGroupCallInfo());
        assertTrue(activity.isFinishing());
    }

    /** The cache answers at once, the SDK's local profiles next, the server last. */
    @Test
    public void memberInfoComesFromTheCacheTheSdkOrTheServer() {
        GroupUserInfoFetcher fetcher = new GroupUserInfoFetcher();
        List<GroupMemberInfo> got = new ArrayList<>();
        fetcher.getUserInfo("bob", got::add);
        assertEquals(0, got.size());
        ImClient.idle();
        assertEquals("BOB", got.get(0).getName());
        fetcher.getUserInfo("bob", got::add);
        assertSame(got.get(0), got.get(1));
        new GroupUserInfoFetcher().getUserInfo("bob", got::add);
        assertEquals("BOB", got.get(2).getName());

        List<List<GroupMemberInfo>> lists = new ArrayList<>();
        fetcher.getUserInfoList(Arrays.asList("bob", "carol", "nobody"), lists::add);
        fetcher.getUserInfoList(Collections.emptyList(), lists::add);
        ImClient.idle();
        assertNull(lists.get(0));
        List<String> names = new ArrayList<>();
        for (GroupMemberInfo info : lists.get(1)) {
            names.add(info.getName());
        }
        assertEquals(Arrays.asList("BOB", "CAROL"), names);
    }
}
