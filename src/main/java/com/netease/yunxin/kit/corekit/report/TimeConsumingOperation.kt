/*
 * Times an operation from construction until its first setResult call, then flattens the outcome
 * into a map. Start and end times are wall-clock timestamps. The duration comes from the
 * elapsed-realtime clock, so changes to the device clock don't affect it. Params collected through
 * the chaining setters are nested under "params". If toMap runs before setResult, endTime and
 * duration are 0.
 */
package com.netease.yunxin.kit.corekit.report

import android.os.SystemClock

abstract class TimeConsumingOperation {

    private val startTime: Long = System.currentTimeMillis()
    private var startElapsedRealtime: Long = SystemClock.elapsedRealtime()

    private var endTime: Long = 0

    private var duration: Long = 0

    private var code: Int = 0

    private var msg: String? = null

    private var requestId: String? = null

    private var serverCost: Long = 0

    private val params: MutableMap<String, Any> = mutableMapOf()

    fun addParam(key: String, value: Any?): TimeConsumingOperation {
        // A null value is ignored, so any earlier value stored for the key stays.
        if (value != null) {
            params[key] = value
        }
        return this
    }

    fun removeParam(key: String): TimeConsumingOperation {
        params.remove(key)
        return this
    }

    fun setParams(params: Map<String, Any>): TimeConsumingOperation {
        this.params.clear()
        this.params.putAll(params)
        return this
    }

    open fun setResult(
        code: Int,
        msg: String? = null,
        requestId: String? = null,
        serverCost: Long = 0
    ): TimeConsumingOperation {
        // endTime also serves as a done flag, so only the first call records a result and later
        // calls change nothing.
        if (endTime == 0L) {
            this.code = code
            this.msg = msg
            this.requestId = requestId
            this.serverCost = serverCost
            this.endTime = System.currentTimeMillis()
            this.duration = SystemClock.elapsedRealtime() - startElapsedRealtime
        }
        return this
    }

    open fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["timeStamp"] = startTime
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["duration"] = duration
        map["code"] = code
        map.putIfNotNull("message", msg)
        map.putIfNotNull("requestId", requestId)
        // A serverCost of 0, the default, is left out of the map.
        if (serverCost != 0L) {
            map["serverCost"] = serverCost
        }
        if (params.isNotEmpty()) {
            map["params"] = params
        }
        return map
    }
}
