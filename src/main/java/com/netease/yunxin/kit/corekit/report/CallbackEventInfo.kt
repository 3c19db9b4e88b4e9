/*
 * Describes one callback by name. time defaults to the moment of construction. toMap always writes
 * code and timeStamp, and it writes the response through putIfNotNull.
 */
package com.netease.yunxin.kit.corekit.report

data class CallbackEventInfo @JvmOverloads constructor(
    val callback: String,
    val code: Int = 0,
    val response: String? = null,
    val time: Long = System.currentTimeMillis()
) : Event {

    override val eventId: String
        get() = callback

    override val priority: EventPriority
        get() = EventPriority.NORMAL

    override fun toMap(): Map<String, Any> {
        return buildMap {
            put("code", code)
            putIfNotNull("response", response)
            put("timeStamp", time)
        }
    }

}
