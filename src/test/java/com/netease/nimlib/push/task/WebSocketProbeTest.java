/*
 * Checks that a link login makes LinkManager probe the same address by WebSocket and produce
 * exactly one report, which the test reads back through ReportManager. A loopback ServerSocket
 * answers the upgrade on a background thread while onLinkLogin starts the probe, and awaitReport
 * polls takeReports until something arrives. LinkManager is a shared singleton, so every test ends
 * with onLinkLogout to clear the logged-in link before the next one runs. The third test moves the
 * Robolectric clock 11 seconds between creating a ScheduledTask and running it, and expects no
 * report at all.
 */
package com.netease.nimlib.push.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.ReportManager;
import com.netease.nimlib.report.model.LoginEventModel;
import com.netease.nimlib.sdk.NIMClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** After a TCP login the link is probed by WebSocket, and the outcome is reported. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketProbeTest {

    @Before
    public void setUp() {
        NIMClient.init(RuntimeEnvironment.getApplication(), null);
        // The result is discarded, because awaitReport requires exactly one report and would
        // otherwise count reports queued before this test.
        ReportManager.takeReports();
    }

    @Test
    public void loginProbesLinkByWebSocketAndReportsIt() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the probe on this
        // machine; the backlog of 1 fits the single connection expected.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept blocks, so the handshake runs on its own thread while this thread triggers
            // the probe.
            Thread upgrade = new Thread(() -> answerUpgrade(server));
            upgrade.start();
            LinkAddress address = new LinkAddress("127.0.0.1", server.getLocalPort());
            LoginEventModel login = new LoginEventModel();
            login.setUserId("alice");

            LinkManager.getInstance().onLinkLogin(address, login);

            Map<String, Object> report = awaitReport();
            assertTrue(LinkManager.getInstance().getProbeResult(address));
            assertEquals(101, report.get("code"));
            assertEquals(false, report.get("succeed"));
            // ext is itself JSON text: the login sits under "tcp", and under "websocket" is a
            // further JSON string, which is why the probe's code needs a second parse.
            JSONObject ext = new JSONObject((String) report.get("ext"));
            assertEquals("alice", ext.getJSONObject("tcp").getString("user_id"));
            assertEquals(101, new JSONObject(ext.getString("websocket")).getInt("code"));
            // The bounded join keeps a server thread that never got a connection from hanging the
            // test; closing the server socket afterwards also ends its pending accept.
            upgrade.join(5000);
        } finally {
            // This sits in finally so the link is logged out even when an assertion fails.
            LinkManager.getInstance().onLinkLogout();
        }
    }

    @Test
    public void unreachableLinkIsReportedAsFailedProbe() throws Exception {
        int port;
        // The port is bound and then released at once, so nothing listens on it when the probe
        // connects.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        LinkAddress address = new LinkAddress("127.0.0.1", port);
        LinkManager.getInstance().onLinkLogin(address, new LoginEventModel());

        Map<String, Object> report = awaitReport();
        assertFalse(LinkManager.getInstance().getProbeResult(address));
        assertEquals(-1, report.get("code"));
        assertEquals(false, report.get("succeed"));
        LinkManager.getInstance().onLinkLogout();
    }

    @Test
    public void probeThatWaitedTooLongIsDropped() throws Exception {
        // This uses port 1 and no login event; the late task carries its own LoginEventModel.
        LinkManager.getInstance().onLinkLogin(new LinkAddress("127.0.0.1", 1), null);
        ScheduledTask late = new ScheduledTask(new LoginEventModel());
        // The clock moves 11 s between the task's creation and its run, so the task reaches the
        // controller having waited that long.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));

        WebSocketTaskController.runTask(late);

        // This gives an asynchronous report time to appear before the test asserts that none did.
        Thread.sleep(300);
        assertTrue(ReportManager.takeReports().isEmpty());
        LinkManager.getInstance().onLinkLogout();
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s in all, and stops after the first non-empty batch;
     * two reports in that batch fail the size check.
     */
    private static Map<String, Object> awaitReport() throws InterruptedException {
        List<Map<String, Object>> reports = new ArrayList<>();
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(50);
            reports.addAll(ReportManager.takeReports());
        }
        assertEquals(1, reports.size());
        return reports.get(0);
    }

    /** A loopback WebSocket endpoint: accepts one upgrade (RFC 6455 handshake), then closes. */
    private static void answerUpgrade(ServerSocket server) {
        try (Socket socket = server.accept()) {
            // ISO-8859-1 maps each byte to one char, so header bytes pass through unchanged in
            // both directions.
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String key = null;
            // Reads headers up to the blank line that ends the request, matching the key header
            // case-insensitively.
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            // The client checks Sec-WebSocket-Accept, which is the Base64 of SHA-1 over its key
            // plus the protocol's fixed GUID, so a wrong value would fail the upgrade.
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + Base64.encodeToString(sha1, Base64.NO_WRAP) + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            // Blocks until the client sends data or closes, which holds the connection open for
            // the probe to finish.
            socket.getInputStream().read();
        } catch (Exception ignored) {
            // the probe's outcome is what the test checks
        }
    }
}
