/*
 * Collects module registrations and usage events in memory and uploads them in batches over HTTP.
 * Each reported event goes into a shared cache guarded by a mutex. The first queued event starts a
 * single background loop that drains the cache every five seconds while the network is connected.
 * Module-init events are posted as one JSON list with two attempts. User events are grouped by app
 * key, filtered through a per-key ReportStrategy and posted as one grouped body per key, retried
 * according to their highest priority. Module init reports wait in a separate list until a
 * nonempty default app key is set.
 */
package com.netease.yunxin.kit.corekit.report

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.common.utils.NetworkUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import y4.DefaultDispatcher

/**
 * 用于上报module信息和用户使用的数据
 */
object XKitReporter {

    /**
     * Pause before each drain, so events queued in one window go out together; the first drain
     * comes five seconds after the loop starts, not at once.
     */
    private const val EVENT_REPORT_INTERVAL = 5 * 1000L//ms
    private const val HEADER_VALUE_SDK_TYPE = "NEXKitStatistics"
    private const val HEADER_VALUE_REPORTER_VERSION = "2.0.0"
    private const val HEADER_VALUE_CONTENT_TYPE = "application/json;charset=utf-8"
    private const val LOW_PRIORITY_RETRY = 0 // 仅请求一次
    private const val NORMAL_PRIORITY_RETRY = 2 // 不超过3次
    private const val HIGH_PRIORITY_RETRY = 5 // 不超过6次
    /**
     * At this size addNewEvent overwrites a lower-priority event or drops the new one instead of
     * growing the list.
     */
    private const val MAX_EVENT_CACHE_SIZE = 100

    private var debug = false
    /**
     * Set by init(); until then registerModule keeps module info in moduleReportCache instead of
     * queuing an init event.
     */
    private var hasInit = false
    /**
     * While empty, cached module reports are held back and user events without their own key are
     * discarded at upload.
     */
    private var defaultAppKey = ""
    private val mediaJson = HEADER_VALUE_CONTENT_TYPE.toMediaType()
    private val gson by lazy {
        Gson()
    }
    private val okHttpClient by lazy {
        OkHttpClient.Builder().build()
    }
    private var cacheCount = 10

    /** The setting (a system property) that points the reports at another server. */
    const val SERVER_SETTING = "xkit.report.server"
    /**
     * Read on every access, so a changed system property applies to the next request.
     */
    private val reportServer: String
        get() = System.getProperty(SERVER_SETTING) ?: "https://statistic.live.126.net"
    /**
     * Module infos waiting for a nonempty default app key; reportModuleCache flushes and clears
     * them.
     */
    private val moduleReportCache = arrayListOf<ModuleInfo>()
    /**
     * Keyed by module name; registering the same name again replaces the entry.
     */
    private val moduleCache = mutableMapOf<String, Module>()
    /**
     * Never reset, so scheduleReportEventsTask launches at most one drain loop.
     */
    private val reportTaskScheduled = AtomicBoolean(false)

    private val eventsLock = Mutex()
    /**
     * Holds events between drains; touched only inside eventsLock, by addNewEvent and the drain
     * loop.
     */
    private val eventsCache = arrayListOf<Event>()
    /**
     * One ReportStrategy per app key, created on the first upload for that key and reused
     * afterwards.
     */
    private val strategies = ConcurrentHashMap<String, ReportStrategy>()

    /**
     * Built once, on first upload; for a key given by several providers the later putAll wins, so
     * device info overrides application info, which overrides SDK versions.
     */
    private val commonProperties: Map<String, Any> by lazy {
        buildMap {
            putAll(SDKVersionsProvider.provideProperties())
            putAll(ApplicationInfoProvider.provideProperties())
            putAll(DeviceInfoProvider.provideProperties())
        }
    }

    /**
     * Runs in a new coroutine, so the caller returns at once and the event reaches the cache
     * later. Example at capacity: with 100 cached events and a new HIGH event, the scan finds the
     * first entry whose priority compares lower and overwrites that slot; if none does, the new
     * event is dropped.
     */
    private fun addNewEvent(event: Event) {
        CoroutineScope(DefaultDispatcher.INSTANCE).launch {
            // Checked here too so the event is not serialized to JSON when logging is off.
            if (debug) {
                logWithDebug("add new event: ${event.eventId}-${gson.toJson(event.toMap())}")
            }
            eventsLock.withLock {
                if (eventsCache.size >= MAX_EVENT_CACHE_SIZE) {
                    // 缓存已满时替换第一个优先级更低的事件
                    val evictIndex = eventsCache.indexOfFirst { it.priority < event.priority }
                    if (evictIndex >= 0) {
                        val evictEvent = eventsCache[evictIndex]
                        logWithDebug("Full event cache, evict event: ${evictEvent.eventId}-${evictEvent.priority}")
                        eventsCache[evictIndex] = event
                    } else {
                        logWithDebug("Full event cache, drop event: ${event.eventId}-${event.priority}")
                    }
                } else {
                    eventsCache.add(event)
                }
            }
        }
    }

    private fun config(config: Config): XKitReporter {
        defaultAppKey = config.appKey
        cacheCount = config.cacheCount
        debug = config.debug
        logWithDebug("Init config: defaultAppKey=$defaultAppKey, cacheCount=$cacheCount, debug=$debug.")
        return this
    }

    /**
     * HIGH ends the scan with 5, NORMAL raises the result to 2, any other priority leaves 0.
     * Example: [NORMAL, HIGH] gives 5, up to six attempts; a list with neither gives 0, one
     * attempt.
     */
    private fun determineMaxRetry(events: List<Event>): Int {
        var maxRetry = LOW_PRIORITY_RETRY
        for (i in events.indices) {
            if (events[i].priority == EventPriority.HIGH) {
                maxRetry = HIGH_PRIORITY_RETRY
                break
            }
            if (events[i].priority == EventPriority.NORMAL) {
                maxRetry = NORMAL_PRIORITY_RETRY
            }
        }

        return maxRetry
    }

    @JvmStatic
    fun init(config: Config) {
        config(config)
        init()
    }

    private fun logWithDebug(msg: String) {
        if (!debug) {
            return
        }
        ALog.d("XKitReporter", msg)
    }

    @JvmStatic
    fun module(moduleName: String): Module? {
        return moduleCache[moduleName]
    }

    @JvmStatic
    fun registerModule(
        moduleName: String,
        moduleVersion: String,
        appKey: String?,
        compileVersion: String? = null,
        platform: String? = null,
        shouldReport: Boolean = true
    ): Module {
        // The stored Module keeps appKey as passed, possibly null; only the reported copy below
        // resolves it.
        val module = Module(
            ModuleInfo(
                moduleName,
                moduleVersion,
                appKey,
                compileVersion,
                platform
            )
        )
        logWithDebug("register module, moduleName is $moduleName, moduleVersion is $moduleVersion, report is $shouldReport.")
        val oldModule = moduleCache[moduleName]
        if (oldModule != null) {
            ALog.e(
                "XKitReporter",
                "module$$moduleName had been registered by $oldModule will be replace by $module."
            )
        }
        moduleCache[moduleName] = module
        if (shouldReport) {
            // Falls back to defaultAppKey as it stands at registration time.
            val moduleAppKey = if (TextUtils.isEmpty(appKey)) defaultAppKey else appKey!!
            val moduleInfo = ModuleInfo(
                moduleName,
                moduleVersion,
                moduleAppKey,
                compileVersion,
                platform
            )
            // Queued now only after init and with a usable key; otherwise the info waits until
            // setDefaultKey, which reports it under the default key.
            if (hasInit && moduleAppKey.isNotEmpty()) {
                reportEvent(ModuleInitEvent(moduleAppKey, moduleInfo))
            } else {
                moduleReportCache.add(moduleInfo)
            }
        }

        return module
    }

    @JvmStatic
    fun registerModule(
        moduleName: String,
        moduleVersion: String,
        appKey: String?,
        shouldReport: Boolean = true
    ): Module = registerModule(moduleName, moduleVersion, appKey, compileVersion = null, platform = null, shouldReport = shouldReport)

    @JvmStatic
    fun registerModule(
        moduleName: String,
        moduleVersion: String,
        appKey: String?,
        report: Boolean = true,
        shouldRegister: Boolean = false
    ): Module {
        return registerModule(moduleName, moduleVersion, appKey, report)
    }

    /**
     * No app key, so the report uses defaultAppKey, or waits for it while it is empty.
     */
    @JvmStatic
    fun registerModule(
        moduleName: String,
        moduleVersion: String,
        shouldReport: Boolean = true
    ): Module {
        return registerModule(moduleName, moduleVersion, null, shouldReport)
    }

    @JvmStatic
    fun report(moduleInfo: ModuleInfo, reportType: String, info: HashMap<String, Any> = hashMapOf()) {
        report(moduleInfo, null, object : Event {
            override fun toMap(): Map<String, Any> {
                return info
            }

            override val eventId: String
                get() = reportType

            override val priority: EventPriority
                get() = EventPriority.NORMAL
        })
    }

    /**
     * 记录event并调度上报任务
     */
    private fun reportEvent(event: Event) {
        // Starts the drain loop on first use; later calls only add to the cache.
        addNewEvent(event)
        scheduleReportEventsTask()
    }

    /**
     * 上报事件
     */
    private suspend fun reportEventsToServerNew(
        appKey: String,
        events: List<ModuleUserEvent>
    ) {
        if (events.isEmpty()) {
            return
        }
        // getOrPut on a ConcurrentHashMap may build a spare strategy under contention, but every
        // caller gets the stored one; it is made ready before any filtering.
        val strategy = strategies.getOrPut(appKey, { ReportStrategy(appKey) })
        strategy.ensureStrategyReady()
        // If the strategy rejects every event, no request is sent.
        val selectedEvents = events.filter {
            strategy.shouldReportEvent(appKey, it.moduleInfo.name, it.priority)
        }
        if (selectedEvents.isEmpty()) {
            return
        }
        var maxRetry = determineMaxRetry(selectedEvents)
        logWithDebug("report module events: ${selectedEvents.size} ${selectedEvents.joinToString { it.eventId }}")
        // Shape: {common: {appKey, ...commonProperties}, event: {eventId: [event maps]}}. Events
        // with ids a, a, b give event = {a: [m1, m2], b: [m3]}. appKey is put first, so a common
        // property of that name would replace it.
        val body = buildMap {
            val commonEventInfo = buildMap {
                put("appKey", appKey)
                putAll(commonProperties)
            }
            put("common", commonEventInfo)
            val eventMapByEventId = selectedEvents.groupBy { it.eventId }
            put("event", buildMap {
                eventMapByEventId.forEach { (eventId, userEvents) ->
                    put(eventId, userEvents.map { it.toMap() })
                }
            })
        }
        val bodyString = gson.toJson(body)
        val requestBuilder = Request.Builder()
            .url("$reportServer/statics/report/common/form")
            .post(bodyString.toRequestBody(mediaJson))
            .addHeader("appkey", appKey)
            .addHeader("sdktype", HEADER_VALUE_SDK_TYPE)
            .addHeader("ver", HEADER_VALUE_REPORTER_VERSION)
            .addHeader("Content-Type", HEADER_VALUE_CONTENT_TYPE)
        maxRetry = if (maxRetry < 0) 0 else maxRetry
        if (maxRetry < 0) {
            return
        }
        // maxRetry + 1 attempts; an exception, unparsable body or code other than 200 counts as
        // failure. After failed attempt i it waits (i + 1) * 2 s, so 2, 4, 6, 8, 10 and 12 s with
        // 5 retries, and the drain loop waits too.
        for (i in 0..maxRetry) {
            val netResponse =
                try {
                    okHttpClient
                        .newCall(requestBuilder.build())
                        .execute()
                        .run {
                            gson.fromJson(this.body?.string(), NetResponse::class.java)
                        }
                } catch (e: Throwable) {
                    null
                }
            logWithDebug("report module event result: $i $netResponse")
            // Success is the code field of the parsed body, not the HTTP status.
            if (netResponse?.code == 200) {
                break
            }
            delay((i + 1) * 2 * 1000L)
        }
    }

    private suspend fun reportEventsToServerOld(
        events: List<Event>
    ) {
        if (events.isEmpty()) {
            return
        }
        logWithDebug("report module init events")
        // Each init event becomes one flat map; its own entries override commonProperties on
        // shared keys.
        val listBody = events.map { event->
            buildMap {
                putAll(commonProperties)
                putAll(event.toMap())
            }
        }
        val bodyString = gson.toJson(listBody)
        val requestBuilder = Request.Builder()
            .url("$reportServer/statics/report/xkit/action")
            .post(bodyString.toRequestBody(mediaJson))
            .addHeader("Content-Type", HEADER_VALUE_CONTENT_TYPE)
        // Always two attempts whatever the priority, waiting 2 s after the first failure and 4 s
        // after the second.
        for (index in 0 until 2) {
            val netResponse =
                try {
                    okHttpClient.newCall(requestBuilder.build())
                        .execute()
                        .run {
                            gson.fromJson(body?.string(), NetResponse::class.java)
                        }
                } catch (e: Throwable) {
                    null
                }
            logWithDebug("report module init events result: response=$netResponse")
            if (netResponse?.code == 200) {
                break
            }
            delay((index + 1) * 2 * 1000L)
        }
    }

    @JvmStatic
    internal fun reportInit(moduleInfo: ModuleInfo) {
        // Queues at once under the current defaultAppKey, without the hasInit and empty-key checks
        // of registerModule.
        reportEvent(ModuleInitEvent(defaultAppKey, moduleInfo))
    }

    private fun reportModuleCache() {
        if (defaultAppKey.isEmpty()) {
            return
        }
        if (moduleReportCache.isNotEmpty()) {
            // Every cached info goes under the default key, then the list is emptied so a later
            // call does not resend it.
            moduleReportCache.forEach {
                reportEvent(ModuleInitEvent(defaultAppKey, it))
            }
            moduleReportCache.clear()
        }
    }

    /**
     * 调度每隔指定时长的事件上报任务（只调度一次）
     */
    @SuppressLint("MissingPermission")
    private fun scheduleReportEventsTask() {
        // 只有当token表示为false的时候才调度任务（原子操作）
        if (reportTaskScheduled.compareAndSet(false, true)) {
            logWithDebug("schedule report task.")
            // Each pass waits, then drains only when connected, so offline events pile up to the
            // cache limit.
            CoroutineScope(DefaultDispatcher.INSTANCE).launch {
                while (true) {
                    delay(EVENT_REPORT_INTERVAL)
                    if (NetworkUtils.isConnected()) {
                        // 上报事件
                        val cachedEvents = arrayListOf<Event>()
                        // Copying and clearing under the lock sends each event once; events added
                        // during an upload wait for the next pass.
                        eventsLock.withLock {
                            cachedEvents.addAll(eventsCache)
                            eventsCache.clear()
                        }
                        val initEvents = arrayListOf<Event>()
                        val moduleEvents = arrayListOf<ModuleUserEvent>()
                        // Events of any other type are neither uploaded nor kept.
                        for (event in cachedEvents) {
                            when (event) {
                                is ModuleInitEvent -> {
                                    initEvents.add(event)
                                }
                                is ModuleUserEvent -> {
                                    moduleEvents.add(event)
                                }
                            }
                        }
                        // Init events go out before user events in the same pass.
                        reportEventsToServerOld(initEvents)
                        // The default key is used where the event's key is null or empty. Groups with
                        // an empty key are skipped and, since the cache was already cleared, lost.
                        val groupedByAppKey = moduleEvents.groupBy { it.appKey.takeUnless { k -> k.isNullOrEmpty() } ?: defaultAppKey }
                        groupedByAppKey.forEach { (appKey, eventsForAppKey) ->
                            if (appKey.isEmpty()) return@forEach
                            reportEventsToServerNew(appKey, eventsForAppKey)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun setDefaultKey(appKey: String) {
        logWithDebug("setDefaultKey")
        // Also flushes module reports held back for want of a key; hasInit is left as it is.
        defaultAppKey = appKey
        reportModuleCache()
    }

    @JvmStatic
    fun init() {
        if (hasInit) return
        hasInit = true
        logWithDebug("init true")
    }

    fun report(moduleName: String, appKey: String?, event: Event) {
        val module = module(moduleName)
        if (module != null) {
            report(module.moduleInfo, appKey = appKey, event = event)
        }
    }

    fun report(
        moduleInfo: ModuleInfo,
        appKey: String?,
        event: Event
    ) {
        // A null key is stored as empty, which the drain loop replaces with defaultAppKey.
        reportEvent(ModuleUserEvent(moduleInfo, appKey ?: "", event))
    }

    /**
     * Kept in moduleCache; report(moduleName, ...) reads its moduleInfo.
     */
    class Module(
        val moduleInfo: ModuleInfo
    )

    class Config(
        val appKey: String,
        val cacheCount: Int = 10,
        val debug: Boolean = false
    ) {

        override fun toString(): String {
            return "Config(appKey=$appKey, cacheCount=$cacheCount, debug=$debug)"
        }

        /**
         * Defaults match Config's; with appKey left empty, module reports wait for setDefaultKey.
         */
        class Builder {

            private var debug = false
            private var appKey = ""
            private var cacheCount = 10
            private var nertcVersion = ""
            private var imVersion = ""

            fun build(): Config {
                return Config(appKey, cacheCount, debug)
            }

            fun appKey(key: String): Builder {
                this.appKey = key
                return this
            }

            fun cacheCount(cacheCount: Int): Builder {
                this.cacheCount = cacheCount
                return this
            }

            fun debug(debug: Boolean): Builder {
                this.debug = debug
                return this
            }

            fun imVersion(version: String): Builder {
                this.imVersion = version
                return this
            }

            fun nertcVersion(version: String): Builder {
                this.nertcVersion = version
                return this
            }
        }
    }
}
