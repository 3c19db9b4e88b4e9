/*
 * Drives incoming calls end to end under Robolectric. Alice signs up and logs in against a local
 * AppServer, and the main screen starts. Bob, a CallPeer, then sends invitation signals that open
 * the one-to-one or the group call screen. Each step flushes the IM fakes with ImClient.idle() and
 * reads what Alice sent back from Bob's recorded signals. The call engine, the group call and the
 * RTC engine are process-wide singletons, so tearDown hangs up any live call and releases them
 * before logging both sides out and stopping the server.
 */
package com.netease.yunxin.nertc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.v2.ImClient;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.call.CallPeer;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.ui.group.GroupCallActivity;
import com.netease.yunxin.nertc.ui.p2p.P2PCallActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import nertcengine.ShadowLiteEngineCenter;

/**
 * From the start: logged in through the app, the main screen sets the call kit up with the
 * app's key (the engine it starts has it); an invitation from another account opens the
 * call screen, a group invitation the group call screen, whose accept joins the RTC channel and
 * whose hang-up leaves only when the dialog says yes.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /**
     * Started by each login and stopped in tearDown.
     */
    private final AppServer server = new AppServer();
    /**
     * Bob's side of the signalling: last() and signals hold what Bob has received.
     */
    private CallPeer bob;

    @Before
    public void setUp() throws Exception {
        // Alice is not listed: her account is created by the app server when she signs up.
        ImClient.accounts("bob", "carol");
        bob = new CallPeer("bob");
        // The RTC hooks start afresh, as in a new process.
        NECallEngine.sharedInstance().setCallExtension(new NERtcCallExtension());
    }

    @After
    public void tearDown() {
        // A test that stops mid-call would otherwise leave the shared engine in a call for the
        // next test; only status 0 is left alone.
        if (NECallEngine.sharedInstance().getCallInfo().callStatus != 0) {
            NECallEngine.sharedInstance().hangup(null);
        }
        NEGroupCall.instance().release();
        // Lets the hang-up and release signals go out before the RTC engine is released and the
        // accounts log out.
        ImClient.idle();
        NERtcEx.getInstance().release();
        bob.logout();
        ImClient.logout();
        server.stop();
    }

    /**
     * Clicks a button of the most recent dialog, the leave confirmation, then flushes any signal
     * that answer sends.
     */
    private static void answerLeaveDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ImClient.idle();
    }

    /** Logs Alice in through the app; the main screen opens. Returns her account. */
    private String aliceOnTheMainScreen() throws Exception {
        // The id addUser returns, as a string, is Alice's account for signals.
        String alice = String.valueOf(server.addUser("13800000001", "pw1", "Alice"));
        Intent next = LoginSteps.login(server.start(), "13800000001", "pw1");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup() creates, starts and resumes the main screen, which is where the call kit gets
        // its key.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        return alice;
    }

    /** Bob invites Alice and Carol to a group call; the screen it opens. */
    private GroupCallActivity groupInvitation(String alice, String callId) throws Exception {
        // Bob is the caller with RTC uid 22; Alice and Carol are invitees with the same state, so
        // the screen lists three members.
        JSONArray members = new JSONArray()
                .put(new JSONObject().put("accId", "bob").put("uid", 22).put("state", 2))
                .put(new JSONObject().put("accId", alice).put("state", 1))
                .put(new JSONObject().put("accId", "carol").put("state", 1));
        bob.send(alice, new JSONObject().put("groupCallKit", 1).put("cmd", "invite").put("callId", callId)
                .put("callerAccId", "bob").put("rtcChannelName", "room-" + callId).put("uid", 22)
                .put("members", members));
        ImClient.idle();
        // getNextStartedActivity consumes the intent, so each invitation reads only the screen it
        // opened.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupCallActivity.class.getName(), call.getComponent().getClassName());
        GroupCallActivity screen = Robolectric.buildActivity(GroupCallActivity.class, call).setup().get();
        // Runs what the screen queued while starting before the caller looks at it.
        ImClient.idle();
        return screen;
    }

    @Test
    public void anInvitationOpensTheCallScreenWhoseAcceptJoinsTheChannel() throws Exception {
        String alice = aliceOnTheMainScreen();
        // The engine started by the main screen was configured with the key from the app's
        // resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.netease.yunxin.app.im.R.string.build_app_key),
                ShadowLiteEngineCenter.config().appKey);

        bob.send(alice, new JSONObject().put("p2pCallKit", 1).put("cmd", "invite")
                .put("callId", "c1").put("callType", 2).put("channelName", "room-c1").put("rtcUid", 22));
        ImClient.idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PCallActivity.class.getName(), call.getComponent().getClassName());
        P2PCallActivity screen = Robolectric.buildActivity(P2PCallActivity.class, call).setup().get();
        // The peer label shows the inviter's account.
        assertEquals("bob", ((TextView) screen.findViewById(R.id.tv_peer)).getText().toString());

        View accept = screen.findViewById(R.id.btn_accept);
        accept.performClick();
        ImClient.idle();
        assertEquals("accept", bob.last().getString("cmd"));
        assertEquals(View.GONE, accept.getVisibility());
        assertEquals(3, NERtcEx.getInstance().getConnectionState());

        screen.findViewById(R.id.btn_hangup).performClick();
        // Declining the leave dialog keeps the call: the status is unchanged and the screen stays
        // open.
        answerLeaveDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, NECallEngine.sharedInstance().getCallInfo().callStatus);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btn_hangup).performClick();
        answerLeaveDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("hangup", bob.last().getString("cmd"));
        assertTrue(screen.isFinishing());
    }

    /** A declined group invitation closes its screen at once; an accepted one joins the call. */
    @Test
    public void aGroupInvitationOpensTheGroupScreenWhoseAcceptJoinsTheCall() throws Exception {
        String alice = aliceOnTheMainScreen();
        // g0 is hung up before it is accepted, and no dialog is answered here: that hang-up needs
        // no confirmation.
        GroupCallActivity declined = groupInvitation(alice, "g0");
        // The four buttons share the row, the hang-up too.
        assertTrue(declined.findViewById(R.id.btn_hangup).getWidth() > 0);
        declined.findViewById(R.id.btn_hangup).performClick();
        ImClient.idle();
        assertEquals("hangup", bob.last().getString("cmd"));
        assertTrue(declined.isFinishing());

        GroupCallActivity screen = groupInvitation(alice, "g1");
        RecyclerView members = screen.findViewById(R.id.rv_group_members);
        // One row per member sent in the invitation: Bob, Alice and Carol.
        assertEquals(3, members.getAdapter().getItemCount());
        View accept = screen.findViewById(R.id.btn_accept);
        accept.performClick();
        ImClient.idle();
        assertEquals("accept", bob.last().getString("cmd"));
        assertEquals(View.GONE, accept.getVisibility());
        assertEquals("room-g1", NEGroupCall.instance().currentGroupCallInfo().rtcChannelName);
        assertEquals(3, NERtcEx.getInstance().getConnectionState());
        View mic = screen.findViewById(R.id.btn_mic);
        mic.performClick();
        // A click selects the mic button; no idle is needed for that.
        assertTrue(mic.isSelected());

        // Accepting a second call leaves the first: its members hear the hangup and its screen closes.
        GroupCallActivity second = groupInvitation(alice, "g2");
        second.findViewById(R.id.btn_accept).performClick();
        ImClient.idle();
        // last() is now g2's accept, so the g1 hang-up is searched for among all of Bob's signals.
        assertTrue(bob.signals.stream().anyMatch(
                signal -> "hangup".equals(signal.optString("cmd")) && "g1".equals(signal.optString("callId"))));
        assertEquals("room-g2", NEGroupCall.instance().currentGroupCallInfo().rtcChannelName);
        assertEquals(3, NERtcEx.getInstance().getConnectionState());
        assertTrue(screen.isFinishing());
        assertFalse(second.isFinishing());

        second.findViewById(R.id.btn_hangup).performClick();
        // Unlike the unaccepted g0, an accepted call asks before leaving.
        answerLeaveDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("hangup", bob.last().getString("cmd"));
        assertTrue(second.isFinishing());
    }
}
