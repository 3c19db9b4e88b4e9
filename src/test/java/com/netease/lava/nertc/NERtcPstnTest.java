/*
 * Places a phone call through the link engine singleton with the app's key and checks the sequence
 * its callback records: start, ring, accept, then hangup. The anonymous callback turns each event
 * into a short string in events, and results arrive after the main looper is idled. Each test
 * releases the engine at its end, so the next test starts uninitialised.
 */
package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.lava.nertc.pstn.NERtcDirectCallParam;
import com.netease.lava.nertc.sdk.NERtcLinkEngine;
import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A phone call into the room through the link engine, with the app's key. */
@RunWith(RobolectricTestRunner.class)
public class NERtcPstnTest {
    private final List<String> events = new ArrayList<>();
    private final NERtcLinkEngineCallback callback = new NERtcLinkEngineCallback() {
        @Override
        public void onDirectStartCall(int code, String message) {
            events.add("start " + code);
        }

        @Override
        public void onDirectCallRing(int code) {
            events.add("ring " + code);
        }

        @Override
        public void onDirectCallAccept(int code) {
            events.add("accept " + code);
        }

        // The two-argument accept records only the call type, so the last event reads accept
        // type=1.
        @Override
        public void onDirectCallAccept(int callType, int code) {
            events.add("accept type=" + callType);
        }

        @Override
        public void onDirectCallDisconnectWithError(int code, String message) {
            events.add("disconnect " + code);
        }

        @Override
        public void onDirectCallHangupWithReason(int reason, int code, String message, boolean isCallEstablished) {
            events.add("hangup " + reason + " " + isCallEstablished);
        }
    };

    /**
     * One callee, the app key from the IM kit client and a trace id; the other arguments are
     * passed as they stand.
     */
    private static NERtcDirectCallParam call() {
        return new NERtcDirectCallParam(Collections.singletonList("13800000000"), "token", "phone-room",
                IMKitClient.getAppKey(), null, 1, 7, "trace-1");
    }

    @Test
    public void aCallIsPlacedRingsIsAnsweredAndHungUp() {
        NERtcLinkEngine pstn = NERtcLinkEngine.getInstance();
        assertEquals(0, pstn.init(RuntimeEnvironment.getApplication(), callback));
        assertEquals(0, pstn.directCallStartCall(call()));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 holds the start event, so ring is the second entry and accept comes last.
        assertEquals("ring 0", events.get(1));
        assertEquals("accept type=1", events.get(events.size() - 1));

        assertEquals(0, pstn.directCallHangup());
        shadowOf(Looper.getMainLooper()).idle();
        // Hangup reports reason 1 and that the call had been established.
        assertEquals("hangup 1 true", events.get(events.size() - 1));
        pstn.release();
    }

    @Test
    public void aCallWithoutCalleeOrBeforeInitIsRefused() {
        NERtcLinkEngine pstn = NERtcLinkEngine.getInstance();
        // Before init the start call returns 2; after init, an empty callee list or a null param
        // returns 4.
        assertEquals(2, pstn.directCallStartCall(call()));
        pstn.init(RuntimeEnvironment.getApplication(), callback);
        NERtcDirectCallParam param = call();
        param.setCallee(Collections.emptyList());
        assertEquals(4, pstn.directCallStartCall(param));
        assertEquals(4, pstn.directCallStartCall(null));
        pstn.release();
    }
}
