/*
 * Reports an API callback as an EventInfo with reportType "callbackEvent", using the callback name
 * as eventId, NORMAL priority, and EventInfo's inherited toMap for output.
 */
package com.netease.yunxin.kit.corekit.report

class ApiCallbackEventInfo(
    private val apiCallback: String,
    params: String? = null,
    code: Int = 0,
    time: Long = System.currentTimeMillis(),
    response: String? = null,
    requestId: Long? = null
) : EventInfo("callbackEvent", params, requestId, time, code, response), Event {

    override val eventId: String
        get() = apiCallback

    override val priority: EventPriority
        get() = EventPriority.NORMAL
}
