package com.netease.yunxin.kit.corekit.report

/**
 * 模块信息
 * @property name 模块名称
 * @property version 模块版本号
 * @property appKey 模块使用的 AppKey
 * @property framework 上层框架名称
 * @property channel 渠道
 */
data class ModuleInfo(
  val name: String,
  val version: String,
  val appKey: String?,
  val framework: String? = null,
  val channel: String? = null) {

  /**
   * Builds a module with no appKey, framework or channel; toMap passes those through
   * putIfNotEmpty.
   */
  constructor(name: String, version: String) : this(name, version, null, null, null)

  fun toMap(): Map<String, Any> {
    return buildMap<String, Any> {
      put("component", name)
      put("version", version)
      putIfNotEmpty("appKey", appKey)
      putIfNotEmpty("framework", framework)
      putIfNotEmpty("channel", channel)
    }
  }
}
