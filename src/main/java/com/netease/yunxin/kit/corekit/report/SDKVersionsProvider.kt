/*
 * Supplies the IM and RTC SDK versions as event properties. Both are read by reflection, so a
 * missing SDK or a changed API gives an empty string instead of an error. The lookups run once, on
 * the first provideProperties call, and the cached map is returned after that.
 */
package com.netease.yunxin.kit.corekit.report

import com.netease.lava.nertc.sdk.NERtc
import com.netease.nimlib.sdk.NIMClient

internal object SDKVersionsProvider : EventPropertyProvider {

  private const val RTCClassName = "com.netease.lava.nertc.sdk.NERtc"
  private const val RTCMethodName = "version"
  private const val RTCFieldName = "versionName"
  private const val IMClassName = "com.netease.nimlib.sdk.NIMClient"
  private const val IMMethodName = "getSDKVersion"

  private val sdkVersions by lazy {
    val imVersion = getIMVersion()
    val nertcVersion = getRTCVersion()
    mapOf("imVersion" to imVersion, "nertcVersion" to nertcVersion)
  }

  fun getIMVersion(): String {
    val imVersion =
      try {
        Class.forName(IMClassName).getDeclaredMethod(IMMethodName).invoke(null)?.toString() ?: ""
      } catch (e: Exception) {
        ""
      }
    return imVersion
  }

  fun getRTCVersion(): String {
    // Stays empty if any reflective step throws, including when version() returns null.
    var rtcVersion = ""
    try {
      // 通过反射调用 NERtc 的静态方法获取版本对象
      val versionObj = Class.forName(RTCClassName).getDeclaredMethod(RTCMethodName).invoke(null)

      // 读取版本对象上的 versionName 字段
      rtcVersion =
        versionObj.javaClass.getDeclaredField(RTCFieldName).get(versionObj)?.toString() ?: ""
    } catch (e: Exception) {}
    return rtcVersion
  }

  override fun provideProperties(): Map<String, Any> {
    return sdkVersions
  }
}
