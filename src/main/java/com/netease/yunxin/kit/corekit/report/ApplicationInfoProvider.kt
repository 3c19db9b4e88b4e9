/*
 * Gives every report the app's package name, label and version name. They are read once from the
 * package manager on the first provideProperties call, which needs XKitUtils' application context
 * by then. A null versionName becomes an empty string.
 */
package com.netease.yunxin.kit.corekit.report

import com.netease.yunxin.kit.common.utils.XKitUtils

object ApplicationInfoProvider : EventPropertyProvider {

    private val applicationInfo by lazy {
        val context = XKitUtils.getApplicationContext()
        val packageName = context.packageName
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(packageName, 0)

        buildMap<String, Any> {
            put("packageId", packageName)
            put("appName", context.applicationInfo.loadLabel(packageManager).toString())
            put("appVer", packageInfo.versionName ?: "")
        }
    }

    override fun provideProperties(): Map<String, Any> {
        return applicationInfo
    }
}
