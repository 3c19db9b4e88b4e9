/*
 * Drives the group call singleton as alice, once as caller and once as invitee, with bob and carol
 * logged in on the IM server as peers that keep the signals they get. Set-up logs alice in, sets
 * up the p2p call engine, then inits the group call and registers an action observer, an incoming
 * receiver and a local-action observer. All three append short strings to one list, so a test can
 * compare the exact order of events. Tear-down undoes each registration, runs queued IM work,
 * releases RTC and logs the peers out, since these singletons outlive a single test.
 */
package com.netease.yunxin.kit.call.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.v2.ImClient;
import com.netease.yunxin.kit.call.CallPeer;
import com.netease.yunxin.kit.call.group.internal.NEGroupCallImpl;
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The group call the app gets from NEGroupCall.instance(), after the call engine's
 * set-up started RTC; bob and carol are played on the IM server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NEGroupCallTest {
    private final NEGroupCall groupCall = NEGroupCall.instance();
    /**
     * Event log shared by the three observers; plain strings let a whole sequence be compared with
     * one assertEquals.
     */
    private final List<String> heard = new ArrayList<>();
    private final NEGroupCallActionObserverForAll actions = new NEGroupCallActionObserverForAll() {
        @Override
        public void onMemberChangedForAll(String callId, List<GroupCallMember> memberList) {
            StringBuilder members = new StringBuilder();
            for (GroupCallMember member : memberList) {
                // Each member is written as account:state, for example alice:2 bob:2 carol:1 once
                // bob has accepted.
                members.append(member.accId).append(':').append(member.state).append(' ');
            }
            heard.add("members " + members.toString().trim());
        }

        @Override
        public void onGroupCallHangup(GroupCallHangupEvent hangupEvent) {
            heard.add("hangup " + hangupEvent.callId);
        }
    };
    private final NEGroupIncomingCallReceiver incoming = info -> heard.add("invited " + info.callId);
    /**
     * Logs action id and result code; here 1 with 200 follows groupCall, 5 with 200 follows
     * groupHangup.
     */
    private final GroupCallLocalActionObserver local =
            (actionId, result) -> heard.add("local " + actionId + " " + result.code);
    private CallPeer bob;
    private CallPeer carol;

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
        bob = new CallPeer("bob");
        carol = new CallPeer("carol");
        VideoCallOptions options = new VideoCallOptions(null);
        options.currentUserAccId = "alice";
        NECallEngine.sharedInstance().setCallExtension(new NERtcCallExtension());
        NECallEngine.sharedInstance().setup(RuntimeEnvironment.getApplication(), "call-app-key", options);
        groupCall.init(new GroupConfigParam("call-app-key", 11));
        groupCall.configGroupActionObserver(actions, true);
        groupCall.configGroupIncomingReceiver(incoming, true);
        NEGroupCallbackMgr.instance().addLocalActionObserver(local);
    }

    @After
    public void tearDown() {
        groupCall.release();
        groupCall.configGroupActionObserver(actions, false);
        groupCall.configGroupIncomingReceiver(incoming, false);
        NEGroupCallbackMgr.instance().removeLocalActionObserver(local);
        // Runs IM work still queued so nothing from this test is delivered after the peers log
        // out.
        ImClient.idle();
        NERtcEx.getInstance().release();
        bob.logout();
        carol.logout();
    }

    /**
     * Builds a signal as bob's side would send it: bob with uid 22 and state 2, alice with uid 0
     * and state 1, and channel group-<callId>.
     */
    private static JSONObject signal(String cmd, String callId, long uid) throws Exception {
        JSONArray members = new JSONArray()
                .put(new JSONObject().put("accId", "bob").put("uid", 22).put("state", 2))
                .put(new JSONObject().put("accId", "alice").put("uid", 0).put("state", 1));
        return new JSONObject().put("groupCallKit", 1).put("cmd", cmd).put("callId", callId)
                .put("callerAccId", "bob").put("rtcChannelName", "group-" + callId)
                .put("uid", uid).put("members", members);
    }

    @Test
    public void callerInvitesTheMembersHearsThemJoinAndHangsUp() throws Exception {
        List<BaseActionResult> results = new ArrayList<>();
        groupCall.groupCall(new GroupCallParam(Arrays.asList("bob", "carol"), "team-1", 1),
                results::add);
        // Results and the peers' inboxes only change once queued IM work runs, so they are read
        // after this.
        ImClient.idle();
        NEGroupCallInfo info = groupCall.currentGroupCallInfo();
        assertTrue(results.get(0).isSuccessful());
        assertEquals(3, NERtcEx.getInstance().getConnectionState());
        assertEquals("invite", bob.last().getString("cmd"));
        // The invite carries the member list, three entries for this call.
        assertEquals(3, carol.last().getJSONArray("members").length());

        // The member list is merged with the call's and reaches the observers on the main looper.
        bob.send("alice", signal("accept", info.callId, 22));
        // Before idle only the local result of groupCall is logged; the member change from bob's
        // accept is not yet delivered.
        assertEquals("[local 1 200]", heard.toString());
        ImClient.idle();
        // bob's signal says alice:1 and lacks carol, yet the list heard shows alice:2 and carol:1
        // from the call's own members.
        assertEquals("members alice:2 bob:2 carol:1", heard.get(1));

        groupCall.groupHangup(new GroupHangupParam(info.callId, null), results::add);
        ImClient.idle();
        assertEquals("local 5 200", heard.get(2));
        assertEquals("hangup", bob.last().getString("cmd"));
        assertEquals("hangup", carol.last().getString("cmd"));
        // After the hangup no current call is left.
        assertNull(groupCall.currentGroupCallInfo());
    }

    @Test
    public void invitedMemberAcceptsOrHearsTheCallerHangUpFirst() throws Exception {
        // First round: bob invites with id g1; the receiver logs only the invite.
        bob.send("alice", signal("invite", "g1", 22));
        ImClient.idle();
        assertEquals("[invited g1]", heard.toString());
        groupCall.groupAccept(new GroupAcceptParam("g1"), null);
        ImClient.idle();
        assertEquals("accept", bob.last().getString("cmd"));
        // The accepted call takes its channel from the invite signal, group-g1.
        assertEquals("group-g1", groupCall.currentGroupCallInfo().rtcChannelName);
        groupCall.groupHangup(new GroupHangupParam("g1", null), null);
        ImClient.idle();

        heard.clear();
        bob.send("alice", signal("invite", "g2", 22));
        // Both signals are queued before one idle, so the hangup is handled before alice accepts.
        bob.send("alice", signal("hangup", "g2", 22));
        ImClient.idle();
        groupCall.groupAccept(new GroupAcceptParam("g2"), null);
        ImClient.idle();
        // Accepting a call the caller already ended answers 404 for the accept action, after the
        // invite and hangup events.
        assertEquals(Arrays.asList("invited g2", "hangup g2",
                "local " + NEGroupCallImpl.ACTION_ACCEPT + " 404"), heard);
    }
}
