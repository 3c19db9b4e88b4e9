package com.netease.yunxin.kit.corekit.report

/** A module's own event, with the module's name and version added to its fields. */
class ModuleUserEvent(val moduleInfo: ModuleInfo, val appKey: String?, val event: Event) : Event {

    override val eventId: String
        get() = event.eventId

    override val priority: EventPriority
        get() = event.priority

    override fun toMap(): Map<String, Any> {
        return buildMap {
            put("component", moduleInfo.name)
            put("version", moduleInfo.version)
            putAll(event.toMap())
        }
    }
}
