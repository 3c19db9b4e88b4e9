/*
 * An Event with the fixed id "XKit_UV_Event" and LOW priority, whose toMap passes page, user and
 * extra to putIfNotNull under keys of the same names.
 */
package com.netease.yunxin.kit.corekit.report

data class UVInfo @JvmOverloads constructor(
    val page: String,
    val user: String?,
    val extra: String? = null
) : Event {

    override val eventId: String = "XKit_UV_Event"
    override val priority: EventPriority = EventPriority.LOW

    override fun toMap(): Map<String, Any> {
        return buildMap<String, Any> {
            putIfNotNull("page", page)
            putIfNotNull("user", user)
            putIfNotNull("extra", extra)
        }
    }
}
