package com.netease.yunxin.kit.corekit.report

/** A module's registration, sent once to the init endpoint under the given app key. */
class ModuleInitEvent(val appKey: String, val moduleInfo: ModuleInfo) : Event {

    override val eventId: String
        get() = "XKit_Init_Event"

    override val priority: EventPriority
        get() = EventPriority.NORMAL

    override fun toMap(): Map<String, Any> {
        return buildMap {
            putAll(moduleInfo.toMap())
            putIfNotEmpty("appKey", appKey)
        }
    }
}
