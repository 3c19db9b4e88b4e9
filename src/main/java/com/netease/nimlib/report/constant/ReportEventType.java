package com.netease.nimlib.report.constant;

/** Kinds of report events. */
public enum ReportEventType {
    kWebSocketProbe
}
