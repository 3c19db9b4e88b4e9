/*
 * Records one page-view event with low priority under a fixed event id and flattens it to a map
 * for reporting. Null fields are left out of the map, and the timestamp defaults to the moment the
 * object is created.
 */
package com.netease.yunxin.kit.corekit.report

internal data class PVInfo @JvmOverloads constructor(
  val key: String,
  val page: String?,
  val prePage: String?,
  val user: String?,
  val accid: String?,
  val extra: String? = null,
  val time: Long = System.currentTimeMillis(),
) : Event {
  override val priority: EventPriority = EventPriority.LOW
  override val eventId: String = "XKit_PV_Event"

  override fun toMap(): Map<String, Any> {
    return buildMap<String, Any> {
      putIfNotNull("eventName", key)
      putIfNotNull("page", page)
      putIfNotNull("prePage", prePage)
      putIfNotNull("user", user)
      putIfNotNull("accid", accid)
      putIfNotNull("extra", extra)
      put("timeStamp", time)
    }
  }
}
