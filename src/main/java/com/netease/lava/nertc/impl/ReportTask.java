/*
 * Carries a target, a tag, an integer level and an extra value into a Runnable that later calls
 * one of three static reporting or channel methods. The constructor used fixes the selector: the
 * two NERtcSinkWrapper overloads give 0 and 1, and the ReportEventWriter overload gives 2. run
 * casts target and extra back to the types that constructor accepted.
 */
package com.netease.lava.nertc.impl;

import com.netease.nimlib.report.ReportEventWriter;
import com.netease.nimlib.report.extension.SerializableReportExtension;

import java.io.Serializable;

public final class ReportTask implements Runnable {
    public final int selector;
    public final Object target;
    public final String tag;
    public final int level;
    public final Serializable extra;

    public ReportTask(NERtcSinkWrapper sinkWrapper, String tag, int level, String extra) {
        this.selector = 0;
        this.target = sinkWrapper;
        this.tag = tag;
        this.level = level;
        this.extra = extra;
    }

    /**
     * This constructor takes the same types as the selector-0 one, with level and extra swapped,
     * so argument order alone decides which wrapper method runs.
     */
    public ReportTask(NERtcSinkWrapper sinkWrapper, String tag, String extra, int level) {
        this.selector = 1;
        this.target = sinkWrapper;
        this.tag = tag;
        this.extra = extra;
        this.level = level;
    }

    /**
     * Selector 2. extra is typed Serializable so the one field can hold a String on the wrapper
     * paths and a SerializableReportExtension here.
     */
    public ReportTask(ReportEventWriter target, int level, String tag, SerializableReportExtension extra) {
        this.selector = 2;
        this.target = target;
        this.level = level;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        String tag = this.tag;
        int level = this.level;
        Serializable extra = this.extra;
        Object target = this.target;
        // Only the constructors set selector, so each cast here matches one constructor's
        // parameter types. The default branch serves selector 2.
        switch (selector) {
            case 0:
                NERtcSinkWrapper.invokeChannelApiCallStatic((NERtcSinkWrapper) target, tag, level, (String) extra);
                return;
            case 1:
                NERtcSinkWrapper.invokeChannelLiveStreamState((NERtcSinkWrapper) target, tag, level, (String) extra);
                return;
            default:
                ReportEventWriter.write((ReportEventWriter) target, level, tag, (SerializableReportExtension) extra);
                return;
        }
    }
}
