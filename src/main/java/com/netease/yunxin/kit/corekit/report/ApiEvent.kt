/*
 * Times one API call and flattens its outcome into a report map. startTime is fixed when the
 * object is built, and setResult stamps endTime and duration. The setters and addParam or
 * setParams fill optional fields before toMap is read. A string from setParamsForce replaces the
 * params map in output. The event always uses the same eventId with HIGH priority.
 */
package com.netease.yunxin.kit.corekit.report

import com.google.gson.Gson

class ApiEvent(val methodName: String) : Event {
    private val params = mutableMapOf<String, Any>()
    private val startTime: Long = System.currentTimeMillis()
    private var endTime: Long = 0
    private var duration: Long = 0
    private var code: Int = 0
    private var msg:String? = null
    private var id1: String?= null
    private var id2: String?= null
    private var userId: String? = null
    private var extension: String?= null
    private var privateParams:String? = null





    fun setUserId(userId:String?) {
        this.userId = userId
    }

    fun setId1(id:String?) {
        this.id1 = id
    }

    fun setId2(id:String?) {
        this.id2 = id
    }

    fun setExtension(extension:String?) {
        this.extension = extension
    }

    /**
     * Null values are dropped rather than stored, so the map only holds non-null entries; returns
     * this for chaining.
     */
    fun addParam(key: String, value: Any?): ApiEvent {
        if (value != null) {
            params[key] = value
        }

        return this
    }

    fun setParams(params: Map<String, Any>): ApiEvent {
        this.params.clear()
        this.params.putAll(params)
        return this
    }

    /**
     * Call once the API finishes: created at 1000 ms and finished at 1250 ms gives duration 250.
     * Without this call, endTime and duration stay 0.
     */
    fun setResult(code: Int, msg:String? = null): ApiEvent {
        this.code = code
        this.msg = msg
        endTime = System.currentTimeMillis()
        duration = endTime - startTime
        return this
    }

    fun setParamsForce(params: String) {
        this.privateParams = params
    }

    override fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("code", code)
            put("startTime", startTime)
            put("endTime", endTime)
            put("duration", duration)
            put("timeStamp", startTime)
            put("methodName", methodName)
            putIfNotNull("userId", userId)
            putIfNotNull("id1", id1)
            putIfNotNull("id2", id2)
            putIfNotNull("extension", extension)
            putIfNotNull("message", msg)
            // A non-empty forced string wins. Otherwise the map is serialized with Gson only when
            // non-empty, so a key "params" appears at most once.
            if (!this@ApiEvent.privateParams.isNullOrEmpty()) {
                put("params", privateParams!!)
            } else if (params.isNotEmpty()) {
                val paramsStr = Gson().toJson(params)
                put("params", paramsStr)
            }
        }
    }

    override val eventId: String
        get() = "XKit_API_Event"

    override val priority: EventPriority
        get() = EventPriority.HIGH

}
