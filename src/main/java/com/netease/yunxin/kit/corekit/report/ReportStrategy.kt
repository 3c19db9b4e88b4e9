/*
 * Fetches a report strategy for one AppKey over HTTP, with up to three attempts, and then uses it
 * to decide whether each event may be reported. ensureStrategyReady must finish before
 * shouldReportEvent can see the fetched settings. Until then, or if every attempt fails, the
 * default strategy is used. setStrategy replaces the strategy directly, and a successful fetch
 * also goes through it.
 */
package com.netease.yunxin.kit.corekit.report

import com.google.gson.Gson
import com.netease.yunxin.kit.alog.ALog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class ReportStrategy(val appKey: String) {
  private val initialized = AtomicBoolean(false)
  private var strategy = DEFAULT

  suspend fun ensureStrategyReady() {
    // Only the first caller fetches. Later or concurrent callers return at once, even while that
    // fetch is still running, and a failed fetch is never retried by a later call.
    if (!initialized.compareAndSet(false, true)) {
      return
    }

    val request =
      Request.Builder()
        .apply {
          // The system property, when set, overrides the online address.
          url(System.getProperty(CONFIG_URL_SETTING) ?: ONLINE_URL)
          get()
          addHeader("appKey", appKey)
          addHeader("platform", "Android")
        }
        .build()

    val client = OkHttpClient.Builder().build()
    for (attempt in 0 until MAX_RETRY) {
      // 失败时在重试前等待一段时间
      // 第一次直接调用、第二次延迟2秒，第三次延迟4秒
      if (attempt > 0) {
        delay(attempt * 2000L)
      }
      val data =
        runCatching {
            withContext(Dispatchers.IO) {
              val response = client.newCall(request).execute()
              val body = response.body?.string()
              ALog.d(
                "XKitReporter",
                "Get report strategy: appKey=$appKey, code=${response.code}, data=$body",
              )
              // A non-200 code, an empty body or a thrown error all yield null, which leads to the
              // next attempt.
              if (response.code == 200 && !body.isNullOrEmpty()) Gson().fromJson(body, Strategy::class.java)
              else null
            }
          }
          .getOrNull()
      if (data != null) {
        setStrategy(data)
        break
      }
    }
    ALog.d("XKitReporter", "Use report strategy: appKey=$appKey, strategy=$strategy")
  }

  /** 只有满足以下所有条件，才允许上报 1. "数据收集" 总开关开启 2. 组件的AppKey与账号使用的AppKey相同 3. 组件的级别上报开关打开 4. 不在组件黑名单 5. 在组件白名单 */
  fun shouldReportEvent(appKey: String, component: String, priority: EventPriority): Boolean {
    // Returns false straight out of run when reporting is off or when the given AppKey differs
    // from this instance's.
    val s = strategy.run { if (enabled && this@ReportStrategy.appKey == appKey) this else return false }
    val switch =
      when (priority) {
        EventPriority.LOW -> s.lowPriorityEnabled
        EventPriority.NORMAL -> s.normalPriorityEnabled
        EventPriority.HIGH -> s.highPriorityEnabled
      }
    if (!switch) {
      return false
    }
    return with(s) { !inBlacklist(component) && inWhitelist(component) }
  }

  fun setStrategy(strategy: Strategy) {
    this.strategy = strategy
  }

  companion object {
    /** The setting (a system property) that points the strategy fetch at another server. */
    const val CONFIG_URL_SETTING = "xkit.report.config"
    private const val ONLINE_URL = "https://config.example/report_conf"
    private const val TEST_URL = "https://config-qa.example/report_conf"
    private val DEFAULT = Strategy(false)
    private const val MAX_RETRY = 3
  }
}
