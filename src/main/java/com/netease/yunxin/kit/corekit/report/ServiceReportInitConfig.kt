/*
 * Carries a service's name and version plus two report flags.
 */
package com.netease.yunxin.kit.corekit.report

class ServiceReportInitConfig @JvmOverloads constructor(val name: String, val version: String, val report: Boolean = true, val rightNow: Boolean = false)
