package com.netease.yunxin.kit.corekit.report

/** Ordered from lowest to highest, as the reporter compares them. */
enum class EventPriority {
    LOW,
    NORMAL,
    HIGH
}
