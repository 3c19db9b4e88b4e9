/*
 * Drives the p2p call engine singleton as alice against bob, a peer logged in on the IM server who
 * keeps the signals and call-record messages he receives. Set-up logs alice in with RTC uid 11,
 * installs the RTC extension and the default call-record listener, sets a 30 second timeout and
 * then calls setup; a test can change the options and call setup again. Each step that sends
 * signalling is followed by an idle, as results and bob's inbox change only once queued IM work
 * runs. The cases cover both call paths, records of unanswered calls, and the error code each
 * state gives.
 */
package com.netease.yunxin.kit.call.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.v2.ImClient;
import com.netease.yunxin.kit.call.CallPeer;
import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.DefaultCallOrderImpl;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallOrderHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The engine the app gets from NECallEngine.sharedInstance(), with alice
 * logged in through the SDK and bob's device played on the IM server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NECallEngineTest {
    private final NECallEngine engine = NECallEngine.sharedInstance();
    private final List<CommonResult<NECallInfo>> results = new ArrayList<>();
    private CallPeer bob;
    private VideoCallOptions options;

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob", "carol");
        ImClient.login("alice");
        bob = new CallPeer("bob");
        options = new VideoCallOptions(null);
        options.currentUserAccId = "alice";
        options.currentUserRtcUId = 11;
        engine.setCallExtension(new NERtcCallExtension());
        engine.setCallOrderListener(new DefaultCallOrderImpl());
        engine.setTimeout(30_000);
        engine.setup(RuntimeEnvironment.getApplication(), "call-app-key", options);
    }

    @After
    public void tearDown() {
        // A test that ends mid-call is hung up so the next test starts from status 0.
        if (engine.getCallInfo().callStatus != 0) {
            engine.hangup(null);
        }
        ImClient.idle();
        NERtcEx.getInstance().release();
        bob.logout();
    }

    private static void idle() {
        ImClient.idle();
    }

    /**
     * Builds a signal as bob's side sends it: call type 2, channel room-<callId>, rtcUid 22.
     */
    private static JSONObject signal(String cmd, String callId) throws Exception {
        return new JSONObject().put("p2pCallKit", 1).put("cmd", cmd).put("callId", callId)
                .put("callType", 2).put("channelName", "room-" + callId).put("rtcUid", 22);
    }

    /**
     * Calls bob with type 2 and runs queued IM work, so the result and bob's invite exist on
     * return.
     */
    private void call() {
        engine.call("bob", 2, results::add);
        idle();
    }

    private String callId() {
        return engine.getCallInfo().callId;
    }

    private int lastCode() {
        return results.get(results.size() - 1).code;
    }

    @Test
    public void callerCallsIsAcceptedJoinsTheChannelAndHangsUp() throws Exception {
        call();
        assertEquals(CommonResult.CODE_SUCCESS, lastCode());
        // The status goes 1 after calling, 3 once bob accepts, 0 after the hangup.
        assertEquals(1, engine.getCallInfo().callStatus);
        assertEquals("invite", bob.last().getString("cmd"));
        assertEquals(2, bob.last().getInt("callType"));

        bob.send("alice", signal("accept", callId()));
        idle();
        assertEquals(3, engine.getCallInfo().callStatus);
        assertEquals(3, NERtcEx.getInstance().getConnectionState());

        engine.hangup(results::add);
        idle();
        assertEquals(CommonResult.CODE_SUCCESS, lastCode());
        assertEquals("hangup", bob.last().getString("cmd"));
        assertEquals(0, engine.getCallInfo().callStatus);
        // A hangup of an answered call leaves bob no call record.
        assertEquals(Collections.emptyList(), bob.recordStatuses);
    }

    @Test
    public void calleeIsInvitedAcceptsAndThePeersHangupEndsTheCall() throws Exception {
        bob.send("alice", signal("invite", "c1"));
        idle();
        NECallInfo info = engine.getCallInfo();
        // An incoming invite sets status 2 and fills the call info from the signal: caller bob,
        // channel room-c1.
        assertEquals(2, info.callStatus);
        assertEquals("bob", info.callerAccId);
        assertEquals("room-c1", info.channelName);

        engine.accept(results::add);
        idle();
        assertEquals(CommonResult.CODE_SUCCESS, lastCode());
        assertEquals("accept", bob.last().getString("cmd"));
        // info is the object the engine updates, so its status is read live after accept and after
        // bob's hangup.
        assertEquals(3, info.callStatus);
        assertEquals(3, NERtcEx.getInstance().getConnectionState());

        bob.send("alice", signal("hangup", "c1"));
        idle();
        assertEquals(0, info.callStatus);
        // After bob hangs up the RTC connection state falls back to 1.
        assertEquals(1, NERtcEx.getInstance().getConnectionState());
    }

    /** Busy 5, cancel 2, reject 3, timeout 4, each in the conversation with the other party. */
    @Test
    public void unansweredCallsLeaveACallRecordWithTheirStatus() throws Exception {
        // Each call ends before the next starts, so the record statuses follow the order of the
        // calls.
        call();
        bob.send("alice", signal("reject", callId()));
        idle();
        call();
        bob.send("alice", signal("busy", callId()));
        idle();
        call();
        engine.hangup(null);
        idle();
        assertEquals("cancel", bob.last().getString("cmd"));
        // With a one second timeout, idling the main looper two seconds fires it and the engine
        // cancels toward bob.
        engine.setTimeout(1_000);
        call();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("cancel", bob.last().getString("cmd"));
        assertEquals(0, engine.getCallInfo().callStatus);
        assertEquals(Arrays.asList(3, 5, 2, 4), bob.recordStatuses);

        // A callee's own timeout leaves no record: the caller's does.
        bob.send("alice", signal("invite", "c2"));
        idle();
        // The one second timeout still holds, so the incoming call ends and the record count stays
        // at 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, engine.getCallInfo().callStatus);
        assertEquals(4, bob.recordStatuses.size());
    }

    @Test
    public void callRecordsAreOffWhenTheOptionsTurnThemOff() throws Exception {
        // The changed option is applied by calling setup again; the rejected call then leaves bob
        // no record.
        options.enableOrder = false;
        engine.setup(RuntimeEnvironment.getApplication(), "call-app-key", options);
        call();
        bob.send("alice", signal("reject", callId()));
        idle();
        assertEquals(0, engine.getCallInfo().callStatus);
        assertEquals(Collections.emptyList(), bob.recordStatuses);
    }

    /** The helper's 4-argument form (status, account, type) and its switch, which still answers 200. */
    @Test
    public void callOrderHelperSendsStatusAndTypeInTheirPlacesUnlessSwitchedOff() {
        List<Integer> codes = new ArrayList<>();
        // The switch is back on before idle runs and bob still gets nothing, so the switch is read
        // when sending, not at delivery; the callback gets 200 either way.
        CallOrderHelper.enableOrder(false);
        CallOrderHelper.sendP2POrder(2, "bob", 1, (code, msg, result) -> codes.add(code));
        CallOrderHelper.enableOrder(true);
        idle();
        assertEquals(Collections.emptyList(), bob.recordStatuses);
        CallOrderHelper.sendP2POrder(2, "bob", 1, (code, msg, result) -> codes.add(code));
        idle();
        assertEquals(Arrays.asList(200, 200), codes);
        // The first argument, 2, lands in the record's status and the last, 1, in its type.
        assertEquals(Collections.singletonList(2), bob.recordStatuses);
        assertEquals(Collections.singletonList(1), bob.recordTypes);
    }

    /** Each state refuses the actions it can't take with its own code, and tells the observers. */
    @Test
    public void actionsTheStateRefusesGiveItsErrorCode() throws Exception {
        List<Integer> observed = new ArrayList<>();
        com.netease.yunxin.kit.call.p2p.extra.NECallLocalActionObserver observer =
                (action, code, data) -> observed.add(code);
        engine.addCallLocalActionObserver(observer);
        // With no call, accept answers 20017 and hangup 20005.
        engine.accept(results::add);
        assertEquals(20017, lastCode());
        engine.hangup(results::add);
        assertEquals(20005, lastCode());

        call();
        // While calling, a second call answers 20002 and accept 20018.
        engine.call("carol", 1, results::add);
        assertEquals(20002, lastCode());
        engine.accept(results::add);
        assertEquals(20018, lastCode());

        bob.send("alice", signal("accept", callId()));
        idle();
        // In a call, a new call answers 20004 and accept 20020; the observer also saw the 200 of
        // the successful call.
        engine.call("carol", 1, results::add);
        assertEquals(20004, lastCode());
        engine.accept(results::add);
        assertEquals(20020, lastCode());
        engine.removeCallLocalActionObserver(observer);
        assertEquals(Arrays.asList(20017, 20005, 200, 20002, 20018, 20004, 20020), observed);

        // An invitation while in a call is answered busy and leaves the call as it was.
        CallPeer carol = new CallPeer("carol");
        carol.send("alice", signal("invite", "c3"));
        idle();
        assertEquals("busy", carol.last().getString("cmd"));
        assertEquals(3, engine.getCallInfo().callStatus);
        // carol is logged out here because tearDown only logs out bob.
        carol.logout();
    }
}
