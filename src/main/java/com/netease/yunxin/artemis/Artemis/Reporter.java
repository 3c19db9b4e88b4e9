package com.netease.yunxin.artemis.Artemis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the diagnostic tasks' reports, each with the task's identity, its error (null on
 * success) and its result, for the address the task names.
 */
public final class Reporter {

  private static final Reporter INSTANCE = new Reporter();

  private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());

  private Reporter() {}

  public static Reporter getInstance() {
    return INSTANCE;
  }

  public void report(BaseTask task, String error, String result, String reportAddr) {
    JSONObject report = new JSONObject();
    try {
      report.put("taskId", task.mTaskId);
      report.put("operation", task.mOperation);
      report.put("product", task.mProduct);
      report.put("tid", task.mTid);
      report.put("code", task.mCode);
      report.put("error", error);
      report.put("result", result);
      report.put("reportAddr", reportAddr);
    } catch (JSONException e) {
      return;
    }
    reports.add(report);
  }

  /** The reports made so far, oldest first. */
  public List<JSONObject> getReports() {
    synchronized (reports) {
      return new ArrayList<>(reports);
    }
  }
}
