/*
 * Reports an API call as an EventInfo with reportType "apiEvent", using the api name as eventId
 * and HIGH priority; the map comes from EventInfo.toMap.
 */
package com.netease.yunxin.kit.corekit.report

class ApiEventInfo(
    val api: String,
    params: String? = null,
    code: Int = 0,
    time: Long = System.currentTimeMillis(),
    internal var costTime: Long = 0,
    response: String? = null,
    requestId: Long? = null
) : EventInfo("apiEvent", params, requestId, time, code, response), Event {

    override val eventId: String
        get() = api

    override val priority: EventPriority
        get() = EventPriority.HIGH
}
