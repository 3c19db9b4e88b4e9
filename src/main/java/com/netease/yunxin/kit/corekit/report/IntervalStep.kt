package com.netease.yunxin.kit.corekit.report

/** One named, timed step of an IntervalEvent. */
class IntervalStep(val name: String) : TimeConsumingOperation() {

    override fun toMap(): MutableMap<String, Any> {
        return super.toMap().toMutableMap().apply { put("name", name) }
    }
}
