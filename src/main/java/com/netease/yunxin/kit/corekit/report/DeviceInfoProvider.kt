/*
 * Collects deviceId, model, manufacturer, OS release and a fixed "Android" platform into a map.
 * The map is built lazily on the first provideProperties call, and later calls return the same
 * map.
 */
package com.netease.yunxin.kit.corekit.report

import android.os.Build
import com.netease.yunxin.kit.corekit.XKitDeviceId

object DeviceInfoProvider : EventPropertyProvider {

    private val deviceInfo by lazy {
        buildMap<String, String> {
            put("deviceId", XKitDeviceId.getValue())
            put("model", Build.MODEL)
            put("manufacturer", Build.MANUFACTURER)
            put("osVer", Build.VERSION.RELEASE)
            put("platform", "Android")
        }
    }

    override fun provideProperties(): Map<String, Any> {
        return deviceInfo
    }
}
