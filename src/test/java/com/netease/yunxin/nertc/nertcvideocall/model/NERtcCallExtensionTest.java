/*
 * Checks when NERtcCallExtension brings the RTC engine up and down as the call kit's hooks fire.
 * Engine state is read through ShadowLiteEngineCenter.config(), which is null while no engine is
 * set up. engineWith logs in the local account, creates the peer and sets up the shared
 * NECallEngine with the given extension. bobSends delivers a signalling command from the peer and
 * idles the IM client so the kit handles it. tearDown releases the RTC engine and logs the peer
 * out after each test.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.v2.ImClient;
import com.netease.yunxin.kit.call.CallPeer;
import com.netease.yunxin.kit.call.p2p.NECallEngine;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nertcengine.ShadowLiteEngineCenter;

/** When the call engine's RTC hooks start and stop the RTC engine, and their guards. */
@RunWith(RobolectricTestRunner.class)
public class NERtcCallExtensionTest {
    private CallPeer bob;

    @After
    public void tearDown() {
        NERtcEx.getInstance().release();
        if (bob != null) {
            bob.logout();
        }
    }

    private NECallEngine engineWith(NERtcCallExtension extension) throws Exception {
        // Both accounts must exist and the local one must be logged in before the engine is set
        // up.
        ImClient.accounts("alice", "bob");
        ImClient.login("alice");
        bob = new CallPeer("bob");
        VideoCallOptions options = new VideoCallOptions(null);
        options.currentUserAccId = "alice";
        NECallEngine engine = NECallEngine.sharedInstance();
        engine.setCallExtension(extension);
        engine.setup(RuntimeEnvironment.getApplication(), "call-app-key", options);
        ImClient.idle();
        return engine;
    }

    private void bobSends(String cmd) throws Exception {
        // Every command carries the same call id, channel and uid, so an invite and a later cancel
        // refer to one call.
        bob.send("alice", new JSONObject().put("p2pCallKit", 1).put("cmd", cmd).put("callId", "x")
                .put("callType", 1).put("channelName", "room-x").put("rtcUid", 22));
        ImClient.idle();
    }

    @Test
    public void eachInitModeStartsRtcAtItsStepAndModesTwoAndThreeReleaseItAfterTheCall()
            throws Exception {
        // Init mode 2 starts RTC when an invite arrives and releases it when the call is
        // cancelled.
        NECallEngine engine = engineWith(new NERtcCallExtension(2));
        assertNull(ShadowLiteEngineCenter.config());
        bobSends("invite");
        assertNotNull(ShadowLiteEngineCenter.config());
        bobSends("cancel");
        assertNull(ShadowLiteEngineCenter.config());

        bob.logout();
        // The shared engine singleton is set up again with a new extension; mode 3 waits for
        // accept before starting RTC and releases it on hangup.
        engineWith(new NERtcCallExtension(3));
        bobSends("invite");
        assertNull(ShadowLiteEngineCenter.config());
        engine.accept(null);
        ImClient.idle();
        assertNotNull(ShadowLiteEngineCenter.config());
        engine.hangup(null);
        ImClient.idle();
        assertNull(ShadowLiteEngineCenter.config());

        bob.logout();
        // The default constructor starts RTC at setup and keeps it after the call; callStatus 0
        // after the cancel shows the call itself did end.
        engineWith(new NERtcCallExtension());
        assertNotNull(ShadowLiteEngineCenter.config());
        bobSends("invite");
        bobSends("cancel");
        assertEquals(0, engine.getCallInfo().callStatus);
        assertNotNull(ShadowLiteEngineCenter.config());
    }

    @Test
    public void joinAndLeaveRunOncePerCycle() throws Exception {
        NERtcCallExtension extension = new NERtcCallExtension();
        extension.onKitInit(RuntimeEnvironment.getApplication(), "call-app-key", null);
        assertEquals(0, extension.toJoinChannel(null, "room-y", 1));
        // A second join without a leave in between is refused with a different nonzero code.
        assertEquals(160002, extension.toJoinChannel(null, "room-y", 1));
        ImClient.idle();

        extension.setFilterNotify(true);
        // With notify filtering on, the leave is refused and the join state is kept, so the
        // unfiltered leave after it still returns 0; a further leave is refused with the same
        // code.
        assertEquals(160001, extension.toLeaveChannel());
        extension.setFilterNotify(false);
        assertEquals(0, extension.toLeaveChannel());
        assertEquals(160001, extension.leaveChannel());

        // Releasing drops the join state too: the next join reaches the engine, which is gone.
        extension.joinChannel(null, "room-y", 1);
        // Release resets the join state as well, so the next join is not refused as a duplicate
        // but fails in the engine with a third code.
        extension.releaseRtc();
        assertNull(ShadowLiteEngineCenter.config());
        assertEquals(30005, extension.joinChannel(null, "room-y", 1));
    }
}
