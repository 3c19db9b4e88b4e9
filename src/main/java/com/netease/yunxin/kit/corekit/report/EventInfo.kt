/*
 * Shared base for the report info classes: toMap always writes reportType, code and timeStamp.
 * params, response and requestId go through putIfNotNull, so subclasses fill only what they have.
 */
package com.netease.yunxin.kit.corekit.report

open class EventInfo @JvmOverloads constructor(
    private val type: String,
    val params: String? = null,
    val requestId: Long? = null,
    val time: Long,
    internal var code: Int = 0,
    internal var response: String? = null
) {

    fun toMap(): Map<String, Any> {
        return buildMap {
            put("reportType", type)
            putIfNotNull("params", params)
            putIfNotNull("response", response)
            putIfNotNull("requestId", requestId)
            put("code", code)
            put("timeStamp", time)
        }
    }
}
