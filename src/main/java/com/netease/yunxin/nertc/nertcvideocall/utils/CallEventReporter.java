/*
 * Builds analytics events for the call kit and sends them through XKitReporter. Init stores the
 * app key, user account and RTC init mode in static fields and registers the module. Every report
 * passes appKey, and events read currentUserAccId and initRtcMode, so reports made before init
 * carry a null key and user. CallKitApiEvent is a fluent builder that becomes an ApiEvent.
 * CallKitCommonEvent collects stopwatch-style timings across a call, turns them into a caller or
 * callee event, then resets itself.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.kit.corekit.report.ApiEvent;
import com.netease.yunxin.kit.corekit.report.Event;
import com.netease.yunxin.kit.corekit.report.EventPriority;
import com.netease.yunxin.kit.corekit.report.XKitReporter;

import java.util.HashMap;
import java.util.Map;

public final class CallEventReporter {

  private static final String EVENT_NAME_CALLER_REPORT = "CallKit_Caller_Report";
  private static final String EVENT_NAME_CALLEE_REPORT = "CallKit_Callee_Report";
  private static final String EVENT_NAME_API = "CallKit_API_Event";
  private static final String MODULE_NAME = "CallKit";

  /**
   * Shared by every event built here; appKey stays null until init, the user until init or
   * setCurrentUserAccId.
   */
  private static String appKey = null;
  private static String currentUserAccId = null;
  /**
   * Defaults to 1 before init; toIntervalEvent reports a zero RTC init cost whenever the mode is
   * 1.
   */
  private static int initRtcMode = 1;

  public static void init(
      String appKey, int initRtcMode, String currentUserAccId, String kitVersion, String channel) {
    CallEventReporter.appKey = appKey;
    CallEventReporter.currentUserAccId = currentUserAccId;
    CallEventReporter.initRtcMode = initRtcMode;
    XKitReporter.init();
    // The module is registered with the engine version from NECallEngine alongside the caller's
    // app key, kit version and channel.
    XKitReporter.registerModule(
        MODULE_NAME, NECallEngine.getVersion(), appKey, kitVersion, channel, true);
  }

  /**
   * Null events are dropped silently. Otherwise the builder is converted only now, so
   * currentUserAccId is read at report time, not when the builder was made.
   */
  public static void reportApiEvent(CallKitApiEvent event) {
    if (event == null) {
      return;
    }
    XKitReporter.INSTANCE.report(MODULE_NAME, appKey, event.toApiEvent());
  }

  public static void reportCommonEvent(CallKitCommonEvent event) {
    if (event == null) {
      return;
    }
    XKitReporter.INSTANCE.report(MODULE_NAME, appKey, event.toIntervalEvent());
  }

  /**
   * Affects the user stamped on every event converted after this call.
   */
  public static void setCurrentUserAccId(String currentUserAccId) {
    CallEventReporter.currentUserAccId = currentUserAccId;
  }

  /**
   * Plain Event backed by a mutable parameter map. toMap returns the live map rather than a copy,
   * so params added later still show in it.
   */
  public static class EventForCallkit implements Event {

    private final String eventId;
    private final EventPriority priority;
    private final Map<String, Object> map = new HashMap<>();

    public EventForCallkit(String eventId, EventPriority priority) {
      this.eventId = eventId;
      this.priority = priority;
    }

    @Override
    public String getEventId() {
      return eventId;
    }

    @Override
    public EventPriority getPriority() {
      return priority;
    }

    @Override
    public Map<String, Object> toMap() {
      return map;
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    public void addParam(String key, Object value) {
      map.put(key, value);
    }
  }

  /**
   * Fluent builder for one API call event. Its setters record call id, RTC cid, params, message
   * and result code, and toApiEvent applies them to the wrapped ApiEvent.
   */
  public static class CallKitApiEvent {

    private final ApiEvent event;
    private final Map<String, Object> paramsMap = new HashMap<>();

    private String params;
    private String msg;
    /**
     * The result code stays 0 when code is never called.
     */
    private int code = 0;

    public CallKitApiEvent(String eventId) {
      this.event = new ApiEvent(eventId);
    }

    public CallKitApiEvent callId(String callId) {
      event.setId1(callId);
      return this;
    }

    public CallKitApiEvent msg(String msg) {
      this.msg = msg;
      return this;
    }

    public CallKitApiEvent param(String key, Object value) {
      paramsMap.put(key, value);
      return this;
    }

    public CallKitApiEvent paramMap(Map<String, Object> paramsMap) {
      this.paramsMap.putAll(paramsMap);
      return this;
    }

    /**
     * Replaces any earlier params string with the object's JSON; once non-empty it takes priority
     * over the params map in toApiEvent.
     */
    public CallKitApiEvent params(Object event) {
      params = GsonUtils.toJson(event);
      return this;
    }

    /**
     * The numeric cid is stored as its decimal string, e.g. 123 becomes "123".
     */
    public CallKitApiEvent rtcCid(long rtcCid) {
      event.setId2(String.valueOf(rtcCid));
      return this;
    }

    /**
     * A String argument binds to the other overload and is kept raw; any other object is
     * serialized to JSON, and null gives a null message because GsonUtils.toJson returns null for
     * null.
     */
    public CallKitApiEvent msg(Object msgObject) {
      msg = GsonUtils.toJson(msgObject);
      return this;
    }

    public CallKitApiEvent code(int code) {
      this.code = code;
      return this;
    }

    public ApiEvent toApiEvent() {
      // The JSON string wins over the map: with both set only the string is applied, and with
      // neither the params are left untouched.
      if (!TextUtils.isEmpty(params)) {
        event.setParamsForce(params);
      } else if (!paramsMap.isEmpty()) {
        event.setParams(paramsMap);
      }
      event.setUserId(currentUserAccId);
      // Repeated calls reapply the current fields to the same ApiEvent object.
      event.setResult(code, msg);
      return event;
    }

    public void toReport() {
      reportApiEvent(this);
    }
  }

  /**
   * Accumulates one call's report. Each xxxTimeStart records SystemClock.elapsedRealtime under a
   * key, and the matching xxxTimeEnd stores the milliseconds elapsed since then. Setters capture
   * the call id and flags. After toIntervalEvent clears it, the instance starts fresh for the next
   * call.
   */
  public static class CallKitCommonEvent {

    private static final String KEY_TIME_CALL_COST = "callCost";
    private static final String KEY_TIME_ACCEPT = "accept";
    private static final String KEY_TIME_WAIT = "wait";
    private static final String KEY_TIME_RTC_JOIN = "rtcJoin";
    private static final String KEY_TIME_RTC_VIDEO = "rtcVideo";
    private static final String KEY_TIME_RTC_AUDIO = "rtcAudio";
    private static final String KEY_TIME_RTC_INIT_COST = "initRtcCost";

    private static final String KEY_TIME_FIRST_VIDEO_FRAME = "firstVideoFrame";
    private static final String KEY_TIME_FIRST_AUDIO_FRAME = "firstAudioFrame";
    /**
     * Start marks keyed by the KEY_TIME constants; an End without its matching Start yields 0.
     */
    private final Map<String, Long> timeMap = new HashMap<>();
    private String callId;
    private boolean isCaller;
    private boolean isAccepted;
    private boolean joinRtcWhenCall;
    private boolean isQuickCall;
    private boolean isRemoteJoinRtc;
    private long rtcCid;
    private long rtcUid;
    /**
     * Wall-clock epoch millis from startTime(), unlike the durations, which use the monotonic
     * elapsed clock.
     */
    private long startTime;
    private long callCostTime;
    private long waitTime;
    private long acceptTime;
    private long rtcJoinTime;
    private long rtcVideoTime;
    private long rtcAudioTime;
    private long initRtcCostTime;
    private long firstVideoFrameTime;
    private long firstAudioFrameTime;

    /**
     * Returns now minus the stored mark, e.g. a mark at 10000 read at 12500 gives 2500; a missing
     * or non-positive mark gives 0. The mark stays in the map, so a second End measures from the
     * same start.
     */
    private Long getTime(String key) {
      Long aLong = timeMap.get(key);
      if (aLong != null && aLong > 0) {
        return SystemClock.elapsedRealtime() - aLong;
      } else {
        return 0L;
      }
    }

    public CallKitCommonEvent acceptTimeEnd() {
      acceptTime = getTime(KEY_TIME_ACCEPT);
      return this;
    }

    public CallKitCommonEvent acceptTimeStart() {
      timeMap.put(KEY_TIME_ACCEPT, SystemClock.elapsedRealtime());
      return this;
    }

    public CallKitCommonEvent callCostTimeEnd() {
      callCostTime = getTime(KEY_TIME_CALL_COST);
      return this;
    }

    public CallKitCommonEvent callCostTimeStart() {
      timeMap.put(KEY_TIME_CALL_COST, SystemClock.elapsedRealtime());
      return this;
    }

    /**
     * Resets every flag, duration and start mark, so a Start whose End has not been called yet is
     * discarded.
     */
    public void clear() {
      timeMap.clear();
      callId = null;
      isCaller = false;
      joinRtcWhenCall = false;
      isQuickCall = false;
      isRemoteJoinRtc = false;
      isAccepted = false;
      startTime = 0;
      rtcCid = 0;
      rtcUid = 0;
      callCostTime = 0;
      waitTime = 0;
      acceptTime = 0;
      rtcJoinTime = 0;
      rtcVideoTime = 0;
      rtcAudioTime = 0;
      initRtcCostTime = 0;
      firstVideoFrameTime = 0;
      firstAudioFrameTime = 0;
    }

    public CallKitCommonEvent firstAudioFrameTimeEnd() {
      firstAudioFrameTime = getTime(KEY_TIME_FIRST_AUDIO_FRAME);
      return this;
    }

    public CallKitCommonEvent firstAudioFrameTimeStart() {
      timeMap.put(KEY_TIME_FIRST_AUDIO_FRAME, SystemClock.elapsedRealtime());
      return this;
    }

    public CallKitCommonEvent firstVideoFrameTimeEnd() {
      firstVideoFrameTime = getTime(KEY_TIME_FIRST_VIDEO_FRAME);
      return this;
    }

    public CallKitCommonEvent firstVideoFrameTimeStart() {
      timeMap.put(KEY_TIME_FIRST_VIDEO_FRAME, SystemClock.elapsedRealtime());
      return this;
    }

    /**
     * A null or empty call id makes the event invalid; toIntervalEvent itself does not check this.
     */
    public boolean isValid() {
      return !TextUtils.isEmpty(callId);
    }

    public CallKitCommonEvent rtcAudioTimeEnd() {
      rtcAudioTime = getTime(KEY_TIME_RTC_AUDIO);
      return this;
    }

    public CallKitCommonEvent rtcAudioTimeStart() {
      timeMap.put(KEY_TIME_RTC_AUDIO, SystemClock.elapsedRealtime());
      return this;
    }

    public CallKitCommonEvent rtcInitCostTimeEnd() {
      initRtcCostTime = getTime(KEY_TIME_RTC_INIT_COST);
      return this;
    }

    public CallKitCommonEvent rtcInitCostTimeStart() {
      timeMap.put(KEY_TIME_RTC_INIT_COST, SystemClock.elapsedRealtime());
      return this;
    }

    public CallKitCommonEvent rtcJoinTimeEnd() {
      rtcJoinTime = getTime(KEY_TIME_RTC_JOIN);
      return this;
    }

    public CallKitCommonEvent rtcJoinTimeStart() {
      timeMap.put(KEY_TIME_RTC_JOIN, SystemClock.elapsedRealtime());
      return this;
    }

    public CallKitCommonEvent rtcVideoTimeEnd() {
      rtcVideoTime = getTime(KEY_TIME_RTC_VIDEO);
      return this;
    }

    public CallKitCommonEvent rtcVideoTimeStart() {
      timeMap.put(KEY_TIME_RTC_VIDEO, SystemClock.elapsedRealtime());
      return this;
    }

    public CallKitCommonEvent startTime() {
      startTime = System.currentTimeMillis();
      return this;
    }

    /**
     * Caller events carry callCost and joinRtcWhenCall, callee events carry accept and isAccepted,
     * and both then receive the shared fields at HIGH priority.
     */
    public EventForCallkit toIntervalEvent() {
      EventForCallkit eventForCallkit;
      if (isCaller) {
        eventForCallkit = new EventForCallkit(EVENT_NAME_CALLER_REPORT, EventPriority.HIGH);
        eventForCallkit.addParam(KEY_TIME_CALL_COST, callCostTime);
        eventForCallkit.addParam("joinRtcWhenCall", joinRtcWhenCall);
      } else {
        eventForCallkit = new EventForCallkit(EVENT_NAME_CALLEE_REPORT, EventPriority.HIGH);
        eventForCallkit.addParam(KEY_TIME_ACCEPT, acceptTime);
        eventForCallkit.addParam("isAccepted", isAccepted);
      }
      eventForCallkit.addParam("callId", callId);
      eventForCallkit.addParam("isCaller", isCaller);
      eventForCallkit.addParam("userAccId", currentUserAccId);
      eventForCallkit.addParam(KEY_TIME_WAIT, waitTime);
      eventForCallkit.addParam(KEY_TIME_RTC_JOIN, rtcJoinTime);
      eventForCallkit.addParam(KEY_TIME_RTC_VIDEO, rtcVideoTime);
      eventForCallkit.addParam(KEY_TIME_RTC_AUDIO, rtcAudioTime);
      eventForCallkit.addParam(KEY_TIME_FIRST_VIDEO_FRAME, firstVideoFrameTime);
      eventForCallkit.addParam(KEY_TIME_FIRST_AUDIO_FRAME, firstAudioFrameTime);
      eventForCallkit.addParam("rtcCid", rtcCid);
      eventForCallkit.addParam("rtcUid", rtcUid);
      eventForCallkit.addParam("initRtcMode", initRtcMode);
      // With initRtcMode 1 the init cost is reported as 0 whatever was measured; any other mode
      // reports initRtcCostTime.
      if (initRtcMode == 1) {
        eventForCallkit.addParam(KEY_TIME_RTC_INIT_COST, 0);
      } else {
        eventForCallkit.addParam(KEY_TIME_RTC_INIT_COST, initRtcCostTime);
      }
      eventForCallkit.addParam("isQuickCall", isQuickCall);
      eventForCallkit.addParam("isRemoteJoinRtc", isRemoteJoinRtc);
      eventForCallkit.addParam("startTime", startTime);
      // Taken from the same wall clock as startTime, so the two can be compared.
      eventForCallkit.addParam("reportTime", System.currentTimeMillis());
      // Runs after every value has been boxed into the event's map, so the returned event keeps
      // them while this builder starts over from zero.
      clear();
      return eventForCallkit;
    }

    public CallKitCommonEvent waitTimeEnd() {
      waitTime = getTime(KEY_TIME_WAIT);
      return this;
    }

    public CallKitCommonEvent waitTimeStart() {
      timeMap.put(KEY_TIME_WAIT, SystemClock.elapsedRealtime());
      return this;
    }

    public CallKitCommonEvent callId(String callId) {
      this.callId = callId;
      return this;
    }

    public CallKitCommonEvent isAccepted(boolean isAccepted) {
      this.isAccepted = isAccepted;
      return this;
    }

    public CallKitCommonEvent isCaller(boolean isCaller) {
      this.isCaller = isCaller;
      return this;
    }

    public CallKitCommonEvent isQuickCall(boolean isQuickCall) {
      this.isQuickCall = isQuickCall;
      return this;
    }

    public CallKitCommonEvent isRemoteJoinRtc(boolean isRemoteJoinRtc) {
      this.isRemoteJoinRtc = isRemoteJoinRtc;
      return this;
    }

    /**
     * True only once an End call has measured a positive interval; 0 means never measured or reset
     * by clear.
     */
    public boolean isRtcAudioTimeAvailable() {
      return rtcAudioTime > 0;
    }

    public boolean isRtcVideoTimeAvailable() {
      return rtcVideoTime > 0;
    }

    public CallKitCommonEvent joinRtcWhenCall(boolean isJoinRtcWhenCall) {
      this.joinRtcWhenCall = isJoinRtcWhenCall;
      return this;
    }

    public CallKitCommonEvent rtcCid(long rtcCid) {
      this.rtcCid = rtcCid;
      return this;
    }

    public CallKitCommonEvent rtcUid(long rtcUid) {
      this.rtcUid = rtcUid;
      return this;
    }
  }
}
