package com.netease.nimlib.report.constant;

/** Which connection a report event is about. */
public enum LinkType {
    LINK
}
