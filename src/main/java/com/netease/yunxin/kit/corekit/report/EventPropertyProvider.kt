package com.netease.yunxin.kit.corekit.report

/** Gives properties common to every report (app, device, SDK versions). */
interface EventPropertyProvider {
    fun provideProperties(): Map<String, Any>
}
