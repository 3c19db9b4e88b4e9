package com.netease.nimlib.report;

import com.netease.nimlib.report.extension.i_2;

import java.util.ArrayList;
import java.util.List;

/** A report event writer: each posted event is kept, with its level, tag and extension, in order. */
public class n_2 {
    private final List<Object[]> events = new ArrayList<>();

    public static void d(n_2 writer, int level, String tag, i_2 extension) {
        synchronized (writer.events) {
            writer.events.add(new Object[]{level, tag, extension});
        }
    }
}
