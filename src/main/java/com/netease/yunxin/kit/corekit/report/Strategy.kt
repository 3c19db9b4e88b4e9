/*
 * Bundles an enabled flag, three per-priority flags and component blacklist and whitelist checks.
 */
package com.netease.yunxin.kit.corekit.report

data class Strategy(
    val enabled: Boolean,
    val lowPriorityEnabled: Boolean = false,
    val normalPriorityEnabled: Boolean = false,
    val highPriorityEnabled: Boolean = false,
    val blacklist: List<String> = emptyList(),
    val whitelist: List<String> = emptyList(),
) {
    fun inBlacklist(component: String): Boolean {
        // An empty blacklist blocks no component, so this is false for every name.
        return blacklist.isNotEmpty() && blacklist.contains(component)
    }

    fun inWhitelist(component: String): Boolean {
        // An empty whitelist admits every component, so this is true for any name.
        return whitelist.isEmpty() || whitelist.contains(component)
    }
}
