/*
 * Runs a full outgoing call in the app against a local report server and checks that the call
 * kit's init and event reports arrive; a second, small test covers NetworkUtils and GsonUtils. The
 * server starts once per class, and its address reaches the reporter through system properties,
 * which are cleared again at the end. The call test sets a report strategy for the app key, logs
 * in through MainActivity against an app server, calls the peer and has the peer reject. It then
 * shuts down RTC, IM and the app server before polling the report server for uploads.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.v2.ImClient;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.call.CallPeer;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.kit.corekit.report.XKitReporter;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import appserver.AppServer;
import reportserver.ReportServer;

/**
 * A call made in the app (set up by the main screen with the app's key)
 * reaches the report server stand-in as the call kit's events; the kit's utilities.
 */
@RunWith(RobolectricTestRunner.class)
public class CallEventReporterTest {
    /**
     * Shared across the class and collecting every report, so lookups filter by path and by app
     * key.
     */
    private static final ReportServer server = new ReportServer();

    @BeforeClass
    public static void startServer() throws Exception {
        String base = server.start();
        System.setProperty(XKitReporter.SERVER_SETTING, base);
        System.setProperty("xkit.report.config", base + ReportServer.CONFIG_PATH);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(XKitReporter.SERVER_SETTING);
        System.clearProperty("xkit.report.config");
    }

    /**
     * Sleeps 200 ms per pass for up to 20 seconds and returns whatever it found even if that is
     * fewer than count, leaving the caller's get or assertion to fail.
     */
    private static List<ReportServer.Report> await(String path, int count) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        List<ReportServer.Report> found;
        do {
            Thread.sleep(200);
            found = server.getReports().stream().filter(r -> r.path.equals(path))
                    .collect(Collectors.toList());
        } while (found.size() < count && System.currentTimeMillis() < end);
        return found;
    }

    @Test
    public void aCallMadeInTheAppReportsCallKitWithItsActionsAndTimings() throws Exception {
        // Enables reporting at every priority with empty black and white lists, so no event is
        // held back from upload.
        Map<String, Object> strategy = new HashMap<>();
        strategy.put("enabled", true);
        strategy.put("lowPriorityEnabled", true);
        strategy.put("normalPriorityEnabled", true);
        strategy.put("highPriorityEnabled", true);
        strategy.put("blacklist", Collections.emptyList());
        strategy.put("whitelist", Collections.emptyList());
        String appKey = RuntimeEnvironment.getApplication().getString(R.string.build_app_key);
        server.setStrategy(appKey, strategy);
        ImClient.accounts("bob");
        CallPeer bob = new CallPeer("bob");
        NECallEngine engine = NECallEngine.sharedInstance();
        engine.setCallExtension(new NERtcCallExtension());
        AppServer app = new AppServer();
        String alice = String.valueOf(app.addUser("13800000001", "pw1", "Alice"));
        // Setup drives the activity through its lifecycle, which is where the main screen sets up
        // the call kit with the app's key.
        Robolectric.buildActivity(MainActivity.class, LoginSteps.login(app.start(), "13800000001", "pw1")).setup();
        engine.call("bob", 1, null);
        ImClient.idle();
        String callId = engine.getCallInfo().callId;
        // The reject carries the id of the call just placed so the engine matches it to that call.
        bob.send(alice, new JSONObject().put("p2pCallKit", 1).put("cmd", "reject")
                .put("callId", callId));
        ImClient.idle();
        bob.logout();
        NERtcEx.getInstance().release();
        ImClient.logout();
        app.stop();

        // The init report body is an array; its first entry names the reporting component.
        JsonObject init = await(ReportServer.INIT_PATH, 1).get(0).body.getAsJsonArray().get(0)
                .getAsJsonObject();
        assertEquals("CallKit", init.get("component").getAsString());

        // Earlier calls under the app's key may share the upload: this call's events are looked up.
        List<String> methods = new ArrayList<>();
        JsonObject timing = null;
        long end = System.currentTimeMillis() + 20_000;
        // Re-reads event reports until both the call method and this call's timing entry are
        // found, or 20 seconds pass; methods may collect duplicates across passes, which contains
        // does not mind.
        while ((timing == null || !methods.contains("call")) && System.currentTimeMillis() < end) {
            for (ReportServer.Report report : await(ReportServer.EVENT_PATH, 1)) {
                JsonObject event = report.body.getAsJsonObject().getAsJsonObject("event");
                if (!appKey.equals(report.appKey)) {
                    continue;
                }
                JsonArray apis = event.getAsJsonArray("XKit_API_Event");
                for (int i = 0; apis != null && i < apis.size(); i++) {
                    methods.add(apis.get(i).getAsJsonObject().get("methodName").getAsString());
                }
                JsonArray callers = event.getAsJsonArray("CallKit_Caller_Report");
                for (int i = 0; callers != null && i < callers.size(); i++) {
                    JsonObject caller = callers.get(i).getAsJsonObject();
                    // The timing entry is matched by call id because entries from other calls can
                    // arrive in the same report.
                    if (callId.equals(caller.get("callId").getAsString())) {
                        timing = caller;
                    }
                }
            }
        }
        assertTrue(methods.contains("call"));
        // The timing entry carries the caller's account id, the one addUser returned.
        assertEquals(alice, timing.get("userAccId").getAsString());
    }

    @Test
    public void utilitiesReadTheNetworkAndJson() {
        NetworkUtils.init(RuntimeEnvironment.getApplication());
        assertTrue(NetworkUtils.isConnected());
        // Malformed JSON and a null input both give null rather than throwing; numbers read back
        // from JSON into a Map are doubles, so 2 round-trips as 2.0.
        assertEquals(null, GsonUtils.fromJson("{not json", Map.class));
        assertEquals(null, GsonUtils.toJson(null));
        assertEquals(2.0, GsonUtils.fromJson(GsonUtils.toJson(Collections.singletonMap("a", 2)),
                Map.class).get("a"));
    }
}
