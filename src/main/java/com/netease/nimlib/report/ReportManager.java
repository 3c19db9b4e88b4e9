package com.netease.nimlib.report;

import android.os.SystemClock;

import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.constant.LinkType;
import com.netease.nimlib.report.constant.ReportEventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the link's report events: startEvent marks when work on an address began, reportEvent
 * records its outcome with the time it took. The records wait in memory for the uploader.
 */
public class ReportManager {
    private static final Map<String, Object[]> started = new HashMap<>();
    private static final List<Map<String, Object>> reports = new ArrayList<>();

    public static synchronized void startEvent(LinkAddress address, LinkType type) {
        started.put(address.describe(), new Object[]{type, SystemClock.elapsedRealtime()});
    }

    public static synchronized void reportEvent(LinkAddress address, ReportEventType type, int code, String extInfo, boolean success) {
        Map<String, Object> report = new HashMap<>();
        report.put("type", type.name());
        report.put("address", address.describe());
        report.put("code", code);
        report.put("ext", extInfo);
        report.put("succeed", success);
        Object[] start = started.remove(address.describe());
        if (start != null) {
            report.put("link", start[0].toString());
            report.put("duration", SystemClock.elapsedRealtime() - (Long) start[1]);
        }
        reports.add(report);
    }

    /** Hands the recorded reports to the uploader and forgets them. */
    public static synchronized List<Map<String, Object>> takeReports() {
        List<Map<String, Object>> taken = new ArrayList<>(reports);
        reports.clear();
        return taken;
    }
}
