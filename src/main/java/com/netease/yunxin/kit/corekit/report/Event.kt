package com.netease.yunxin.kit.corekit.report

/**
 * One report: its id groups it on the server, its priority decides eviction from a full cache,
 * retries and the strategy switch, and toMap gives its fields.
 */
interface Event {
    val eventId: String
    val priority: EventPriority
    fun toMap(): Map<String, Any>
}
