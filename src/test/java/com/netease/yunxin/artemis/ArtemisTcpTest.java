/*
 * Runs a TCP ping task on the test thread against a loopback port and reads back the last report
 * it left with the reporter singleton. One case keeps a listening socket open so each connect
 * succeeds; the other frees a port before the task runs so each connect fails. They also show how
 * the requested count is bounded: 25 comes out as 10 sends and 1 as 3.
 */
package com.netease.yunxin.artemis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.yunxin.artemis.Artemis.Reporter;
import com.netease.yunxin.artemis.ArtemisTask.YXArtemisTcp;
import com.netease.yunxin.artemis.util.ResultConstants;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A server-sent TCP ping task runs, measures over loopback and reports. */
@RunWith(RobolectricTestRunner.class)
public class ArtemisTcpTest {

  /**
   * Builds the task with id t1 and the report address the tests check, runs it synchronously and
   * returns the newest report, so reports left by earlier tests don't matter; the callback stores
   * the result code in the given counter.
   */
  private JSONObject runTask(String params, AtomicInteger code) throws Exception {
    YXArtemisTcp task =
        new YXArtemisTcp("t1", "tcp", "im", 7, new JSONObject(params), null, "http://127.0.0.1/up",
            0, "json", RuntimeEnvironment.getApplication(), null, (taskId, c) -> code.set(c));
    task.run();
    List<JSONObject> reports = Reporter.getInstance().getReports();
    return reports.get(reports.size() - 1);
  }

  @Test
  public void pingsOpenLoopbackPortAndReportsCountClampedToTen() throws Exception {
    try (ServerSocket server = new ServerSocket(0)) {
      // Starting at 99 makes the assertion prove the callback ran and set SUCCESS.
      AtomicInteger code = new AtomicInteger(99);
      JSONObject report = runTask(
          "{\"hostname\":\"127.0.0.1\",\"count\":25,\"port\":\"" + server.getLocalPort() + "\"}",
          code);
      assertEquals(ResultConstants.SUCCESS, code.get());
      assertEquals("t1", report.getString("taskId"));
      assertEquals("http://127.0.0.1/up", report.getString("reportAddr"));
      // A successful run carries no error key; the measured figures sit in result as a JSON
      // string, not a nested object.
      assertFalse(report.has("error"));
      JSONObject result = new JSONObject(report.getString("result"));
      assertEquals(10, result.getInt("total_send"));
      assertEquals(10, result.getInt("total_recv"));
      assertEquals(0.0, result.getDouble("packet_loss"), 0);
      assertEquals(String.valueOf(server.getLocalPort()), result.getString("port"));
    }
  }

  @Test
  public void closedPortCountsAsLossAndCountIsRaisedToThree() throws Exception {
    // The socket is closed before the task runs, so connects to the port are refused and every
    // attempt counts as lost.
    int port;
    try (ServerSocket server = new ServerSocket(0)) {
      port = server.getLocalPort();
    }
    JSONObject report = runTask(
        "{\"hostname\":\"127.0.0.1\",\"count\":1,\"port\":\"" + port + "\"}", new AtomicInteger());
    JSONObject result = new JSONObject(report.getString("result"));
    assertEquals(3, result.getInt("total_send"));
    assertEquals(0, result.getInt("total_recv"));
    assertEquals(100.0, result.getDouble("packet_loss"), 0);
  }
}
