/*
 * Builds the two telemetry event types directly and checks the maps they produce for reporting.
 * The interval event's map must list its steps in order, and the API event's map must handle
 * params and messages as shown below.
 */
package com.netease.yunxin.kit.corekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.yunxin.kit.corekit.report.ApiEvent;
import com.netease.yunxin.kit.corekit.report.IntervalEvent;
import com.netease.yunxin.kit.corekit.report.EventPriority;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The telemetry events' maps. */
@RunWith(RobolectricTestRunner.class)
public class ReportEventsTest {

  @Test
  @SuppressWarnings("unchecked")
  public void intervalEventListsStepsInOrderAndGivesTheResultToTheLatestOnly() {
    IntervalEvent event = new IntervalEvent("call", EventPriority.HIGH);
    event.beginStep("invite");
    event.beginStep("accept");
    // Beginning "invite" a second time adds no step: the map below still lists two steps, and
    // invite keeps index 0.
    event.beginStep("invite");
    event.setResult(200, "ok", null, 0);
    // This second result is ignored, so the map's code stays 200.
    event.setResult(500, "late", null, 0);

    Map<String, Object> map = event.toMap();
    assertEquals(200, map.get("code"));
    List<Map<String, Object>> steps = (List<Map<String, Object>>) map.get("steps");
    assertEquals(2, steps.size());
    assertEquals("invite", steps.get(0).get("name"));
    assertEquals(0, steps.get(0).get("index"));
    // The result goes only to the step added last, so invite at index 0 keeps code 0 and accept at
    // index 1 gets 200.
    assertEquals(0, steps.get(0).get("code"));
    assertEquals("accept", steps.get(1).get("name"));
    assertEquals(1, steps.get(1).get("index"));
    assertEquals(200, steps.get(1).get("code"));
  }

  @Test
  public void apiEventSkipsNullParamsAndForcedParamsWin() {
    // The null token is left out, so params serialises to JSON with the account only.
    ApiEvent event = new ApiEvent("login").addParam("account", "bob").addParam("token", null);
    event.setResult(0, null);
    Map<String, Object> map = event.toMap();
    assertEquals("{\"account\":\"bob\"}", map.get("params"));
    // A null message leaves no "message" key at all, rather than a null entry.
    assertFalse(map.containsKey("message"));

    // A forced params string replaces the serialised JSON as it stands.
    event.setParamsForce("raw");
    assertEquals("raw", event.toMap().get("params"));
  }
}
