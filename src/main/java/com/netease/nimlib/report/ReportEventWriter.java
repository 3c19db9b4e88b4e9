package com.netease.nimlib.report;

import com.netease.nimlib.report.extension.SerializableReportExtension;

import java.util.ArrayList;
import java.util.List;

/** A report event writer: each posted event is kept, with its level, tag and extension, in order. */
public class ReportEventWriter {
    private final List<Object[]> events = new ArrayList<>();

    public static void write(ReportEventWriter writer, int level, String tag, SerializableReportExtension extension) {
        synchronized (writer.events) {
            writer.events.add(new Object[]{level, tag, extension});
        }
    }
}
