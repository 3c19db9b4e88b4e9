package com.netease.yunxin.kit.corekit.report

/** Puts the value only when it is not null. */
internal fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
    if (value != null) {
        put(key, value)
    }
}

/** Puts the value only when it is neither null nor empty. */
internal fun MutableMap<String, Any>.putIfNotEmpty(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        put(key, value)
    }
}
