/*
 * Runs one local ReportServer for the whole class and points the reporter's endpoints at it
 * through system properties. Each test gives the server a strategy for its own app key,
 * initialises the reporter, registers a module and reports events. It then polls the requests the
 * server recorded. Reports from both tests gather on the one server, so lookups filter by path and
 * app key.
 */
package com.netease.yunxin.kit.corekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.yunxin.kit.corekit.report.ApiEvent;
import com.netease.yunxin.kit.corekit.report.CallbackEventInfo;
import com.netease.yunxin.kit.corekit.report.XKitReporter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import reportserver.ReportServer;

/** Modules and events reach the statistics server, filtered by its strategy. */
@RunWith(RobolectricTestRunner.class)
public class XKitReporterTest {

  /**
   * Static and shared by both tests, so recorded reports build up over the whole class run.
   */
  private static final ReportServer server = new ReportServer();

  @BeforeClass
  public static void startServer() throws Exception {
    String base = server.start();
    // Set before any test calls init, so the event endpoint and the strategy config both resolve
    // to the local server's base address.
    System.setProperty(XKitReporter.SERVER_SETTING, base);
    System.setProperty("xkit.report.config", base + ReportServer.CONFIG_PATH);
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
    // Cleared so that later test classes in the same JVM do not inherit the local addresses.
    System.clearProperty(XKitReporter.SERVER_SETTING);
    System.clearProperty("xkit.report.config");
  }

  /**
   * Reporting is on and low priority is always off; normal and high are the test's switches. The
   * empty block and allow lists filter no module by name.
   */
  private static Map<String, Object> strategy(boolean normal, boolean high) {
    Map<String, Object> strategy = new HashMap<>();
    strategy.put("enabled", true);
    strategy.put("lowPriorityEnabled", false);
    strategy.put("normalPriorityEnabled", normal);
    strategy.put("highPriorityEnabled", high);
    strategy.put("blacklist", Collections.emptyList());
    strategy.put("whitelist", Collections.emptyList());
    return strategy;
  }

  /**
   * Polls every 200 ms until count matching reports are found or 20 seconds pass, and then returns
   * whatever it has, even if that is fewer. A null appKey matches any key, which init reports need
   * because they are matched by path only.
   */
  private static List<ReportServer.Report> awaitReports(String path, String appKey, int count)
      throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    List<ReportServer.Report> found;
    // The do-while sleeps before the first look, so even a report that is already present costs
    // one 200 ms wait.
    do {
      Thread.sleep(200);
      found = server.getReports().stream()
          .filter(r -> r.path.equals(path) && (appKey == null || appKey.equals(r.appKey)))
          .collect(Collectors.toList());
    } while (found.size() < count && System.currentTimeMillis() < end);
    return found;
  }

  @Test
  public void registeredModuleAndItsEventReachTheServer() throws Exception {
    // Both normal and high priority are on, so the API event should pass.
    server.setStrategy("key-a", strategy(true, true));
    XKitReporter.init(new XKitReporter.Config.Builder().appKey("key-a").build());
    XKitReporter.registerModule("CallKit", "2.0", "key-a", null, null, true);
    XKitReporter.INSTANCE.report("CallKit", "key-a", new ApiEvent("call").setResult(0, null));

    // The init request's body is a JSON array, and its first element describes the registered
    // module.
    JsonObject init = awaitReports(ReportServer.INIT_PATH, null, 1).get(0)
        .body.getAsJsonArray().get(0).getAsJsonObject();
    assertEquals("CallKit", init.get("component").getAsString());
    assertEquals("key-a", init.get("appKey").getAsString());
    assertTrue(init.has("packageId"));

    // The event request groups events under "event" by type name; "XKit_API_Event" holds the API
    // events.
    JsonObject body = awaitReports(ReportServer.EVENT_PATH, "key-a", 1).get(0)
        .body.getAsJsonObject();
    assertEquals("key-a", body.getAsJsonObject("common").get("appKey").getAsString());
    JsonObject event = body.getAsJsonObject("event").getAsJsonArray("XKit_API_Event")
        .get(0).getAsJsonObject();
    assertEquals("call", event.get("methodName").getAsString());
    assertEquals("CallKit", event.get("component").getAsString());
  }

  @Test
  public void strategySwitchesDropAPriorityAndUnknownModulesAreIgnored() throws Exception {
    // High priority is off and normal is on for this key.
    server.setStrategy("key-b", strategy(true, false));
    XKitReporter.init();
    XKitReporter.registerModule("ChatKit", "2.0", "key-b", false);
    XKitReporter.INSTANCE.report("ChatKit", "key-b", new ApiEvent("send"));
    // Of these three reports, only onReceive should arrive: send is dropped by the strategy, and
    // NoSuchKit was never registered.
    XKitReporter.INSTANCE.report("ChatKit", "key-b", new CallbackEventInfo("onReceive"));
    XKitReporter.INSTANCE.report("NoSuchKit", "key-b", new CallbackEventInfo("onLost"));

    List<ReportServer.Report> reports = awaitReports(ReportServer.EVENT_PATH, "key-b", 1);
    // awaitReports returns as soon as one report is found, so this checks what has arrived by
    // then.
    assertEquals(1, reports.size());
    JsonObject events = reports.get(0).body.getAsJsonObject().getAsJsonObject("event");
    // The key set holds only onReceive, so neither send nor onLost was sent.
    assertEquals(Collections.singleton("onReceive"), events.keySet());
    JsonArray received = events.getAsJsonArray("onReceive");
    assertEquals("ChatKit", received.get(0).getAsJsonObject().get("component").getAsString());
  }
}
