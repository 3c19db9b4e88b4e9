/*
 * Runs one 1-to-1 call at a time as a singleton. call, accept and hangup check the current state
 * held by P2PInfoRecorder, send a JSON command to the other party as an IM custom notification,
 * and move the state. onReceiveCustomNotifications feeds the other party's commands into onSignal.
 * Every path that ends a call goes through endCall, which cancels the answer timer, leaves the RTC
 * channel if joined, reports the telemetry event and resets the recorder. setup must run first: it
 * stores the options that send, join and onSignal read, and only it registers the notification
 * listener.
 */
package com.netease.yunxin.kit.call.p2p;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingChannelType;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.p2p.extra.NECallLocalActionObserver;
import com.netease.yunxin.kit.call.p2p.internal.P2PInfoRecorder;
import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.CallOrderListener;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.DefaultCallOrderImpl;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.CallState;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallEventReporter;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallLog;
import com.netease.yunxin.nertc.nertcvideocall.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The 1-to-1 call engine: call, accept and hang up. Signalling rides on the IM SDK's custom
 * notifications; media goes through the RTC SDK by way of the {@link CallExtension}. Calls that end
 * unanswered leave a record through the {@link CallOrderListener}; each action is reported.
 */
public class NECallEngine implements V2NIMNotificationListener {
    private static final String TAG = "NECallEngine";
    private static final String VERSION = "2.4.0";
    /** Marks the content of a notification as this engine's signalling. */
    private static final String KEY_KIT = "p2pCallKit";

    /**
     * Action codes double as indexes into ACTION_NAMES and are the localAction handed to each
     * NECallLocalActionObserver.
     */
    public static final int ACTION_CALL = 1;
    public static final int ACTION_ACCEPT = 2;
    public static final int ACTION_HANGUP = 3;
    /** The reported method name of each action. */
    private static final String[] ACTION_NAMES = {"", "call", "accept", "hangup"};

    /**
     * Values of the cmd field in a signal; onSignal dispatches on them, and a busy reply carries
     * only the invitation's callId.
     */
    private static final String CMD_INVITE = "invite";
    private static final String CMD_ACCEPT = "accept";
    private static final String CMD_REJECT = "reject";
    private static final String CMD_CANCEL = "cancel";
    private static final String CMD_BUSY = "busy";
    private static final String CMD_HANGUP = "hangup";

    private static final NECallEngine INSTANCE = new NECallEngine();

    /**
     * Holds the single current call: its state, the NECallInfo that every method reads and writes,
     * and the peer's RTC uid.
     */
    private final P2PInfoRecorder recorder = new P2PInfoRecorder();
    /**
     * Copy-on-write, so finish iterates a snapshot and an observer may remove itself while being
     * notified.
     */
    private final List<NECallLocalActionObserver> localActionObservers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so the answer timeout fires on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks in accept, onSignal and endCall can cancel the
     * timeout posted by call or by an invitation.
     */
    private final Runnable timeoutTask = this::onTimeout;
    /**
     * Reused across calls; its timers are started for each call, and endCall reports it when it is
     * valid.
     */
    private final CallEventReporter.CallKitCommonEvent commonEvent =
            new CallEventReporter.CallKitCommonEvent();
    private CallExtension extension = new NERtcCallExtension();
    private CallOrderListener callOrderListener = new DefaultCallOrderImpl();
    private NEResultObserver<NECallInfo> incomingCallObserver;
    private VideoCallOptions options;
    /**
     * The default wait for an answer is 30 seconds; the value is read when the timer is posted, so
     * a change applies from the next invitation.
     */
    private long timeoutMillis = 30_000;

    public static NECallEngine sharedInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    /** Replaces the RTC hooks; done before {@link #setup}. */
    public void setCallExtension(CallExtension extension) {
        this.extension = extension;
    }

    public void setCallOrderListener(CallOrderListener callOrderListener) {
        this.callOrderListener = callOrderListener;
    }

    /** How long an invitation waits for an answer. */
    public void setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /** Starts the engine for the logged-in user: RTC hooks, call records, telemetry, signalling. */
    public void setup(Context context, String appKey, VideoCallOptions options) {
        // send, join and onSignal read options, so they need setup to have run first.
        this.options = options;
        CallLog.init(context);
        NetworkUtils.init(context);
        callOrderListener.setEnable(options.enableOrder);
        extension.setRtcCallback(new RtcEvents());
        extension.onKitInit(context, appKey, options.getRtcOption());
        CallEventReporter.init(appKey, extension.getInitRtcMode(), options.currentUserAccId, VERSION, "");
        V2NIMNotificationService notifications = NIMClient.getService(V2NIMNotificationService.class);
        // Removing before adding keeps a single registration when setup runs more than once.
        notifications.removeNotificationListener(this);
        notifications.addNotificationListener(this);
    }

    public NECallInfo getCallInfo() {
        return recorder.callInfo;
    }

    /** Hears each invitation this user receives (the call kit's UI opens its call screen). */
    public void setIncomingCallObserver(NEResultObserver<NECallInfo> observer) {
        this.incomingCallObserver = observer;
    }

    public void addCallLocalActionObserver(NECallLocalActionObserver observer) {
        localActionObservers.add(observer);
    }

    public void removeCallLocalActionObserver(NECallLocalActionObserver observer) {
        localActionObservers.remove(observer);
    }

    /** Invites accId to a call of callType (1 audio, 2 video). */
    public void call(String accId, int callType, NEResultObserver<CommonResult<NECallInfo>> observer) {
        // A state that refuses the action has its error code reported through finish, and the call
        // info is left untouched.
        if (refused(CallState.TYPE_CALL, ACTION_CALL, observer)) {
            return;
        }
        NECallInfo info = recorder.callInfo;
        // The random callId also names the RTC channel, so both parties join the channel that the
        // invitation carries.
        info.callId = UUID.randomUUID().toString();
        info.callerAccId = me();
        info.calleeAccId = accId;
        info.callType = callType;
        info.channelName = info.callId;
        // The state moves before the invitation goes out; onSignal acts on an accept only while
        // callStatus is 1.
        recorder.getCurrentState().callOut();
        commonEvent.callId(info.callId).isCaller(true).startTime().callCostTimeStart().waitTimeStart();
        extension.onCallOut();
        send(accId, CMD_INVITE, info, (code, msg) -> {
            if (code == CommonResult.CODE_SUCCESS) {
                // The timer starts only after delivery; if no accept arrives within timeoutMillis,
                // onTimeout cancels the call.
                handler.postDelayed(timeoutTask, timeoutMillis);
                finish(ACTION_CALL, code, msg, observer);
            } else {
                // finish runs before endCall because finish reads recorder.callInfo, and endCall
                // resets its fields to null.
                finish(ACTION_CALL, code, msg, observer);
                endCall();
            }
        });
    }

    /** Accepts the invitation this user holds and joins its channel. */
    public void accept(NEResultObserver<CommonResult<NECallInfo>> observer) {
        if (refused(CallState.TYPE_ACCEPT, ACTION_ACCEPT, observer)) {
            return;
        }
        NECallInfo info = recorder.callInfo;
        // The invitation's timeout is stopped first, so it cannot end the call while the accept is
        // being sent.
        handler.removeCallbacks(timeoutTask);
        extension.onAcceptCall();
        // The state moves to dialog before sending; the channel is joined only once the caller has
        // the accept, and a failed send ends the call.
        recorder.getCurrentState().dialog();
        commonEvent.acceptTimeEnd().isAccepted(true);
        send(info.callerAccId, CMD_ACCEPT, info, (code, msg) -> {
            if (code == CommonResult.CODE_SUCCESS) {
                join(info);
                finish(ACTION_ACCEPT, code, msg, observer);
            } else {
                finish(ACTION_ACCEPT, code, msg, observer);
                endCall();
            }
        });
    }

    /**
     * Ends the call as its state implies: a caller still calling cancels, an invited callee rejects,
     * a member of a running call hangs up and leaves the channel.
     */
    public void hangup(NEResultObserver<CommonResult<NECallInfo>> observer) {
        if (refused(CallState.TYPE_HANGUP, ACTION_HANGUP, observer)) {
            return;
        }
        NECallInfo info = recorder.callInfo;
        // For example, status 1 sends cancel and records the call as canceled, status 2 sends
        // reject, and any other allowed status sends hangup.
        int status = info.callStatus;
        String other = other();
        String cmd = status == 1 ? CMD_CANCEL : status == 2 ? CMD_REJECT : CMD_HANGUP;
        if (status == 1) {
            callOrderListener.onCanceled(channelType(info), other, info.callType);
        }
        // Sent without a callback, so a delivery failure is only logged; hangup reports success
        // and ends the call either way.
        send(other, cmd, info, null);
        finish(ACTION_HANGUP, CommonResult.CODE_SUCCESS, "", observer);
        endCall();
    }

    @Override
    public void onReceiveCustomNotifications(List<V2NIMCustomNotification> notifications) {
        // Content that is not JSON or lacks the kit key comes back null and is skipped, so other
        // custom notifications are ignored.
        for (V2NIMCustomNotification notification : notifications) {
            JSONObject content = parse(notification.getContent());
            if (content != null) {
                onSignal(notification.getSenderId(), content);
            }
        }
    }

    private void onSignal(String sender, JSONObject content) {
        NECallInfo info = recorder.callInfo;
        String cmd = content.optString("cmd");
        String callId = content.optString("callId");
        // An invitation is the only command handled without a matching callId, since it is what
        // sets the callId.
        if (CMD_INVITE.equals(cmd)) {
            // Any status other than 0 means a call is already held; the sender gets busy and the
            // current call is left as it is.
            if (info.callStatus != 0) {
                // A fresh NECallInfo carries only the invitation's callId, which the caller's
                // onSignal matches before it handles busy.
                NECallInfo busy = new NECallInfo();
                busy.callId = callId;
                send(sender, CMD_BUSY, busy, null);
                return;
            }
            info.callId = callId;
            info.callerAccId = sender;
            info.calleeAccId = me();
            info.callType = content.optInt("callType");
            info.channelName = content.optString("channelName");
            // Keeps the caller's RTC uid from the invitation, mapped to the caller's account.
            recorder.rtcUidMap.record(sender, content.optLong("rtcUid"));
            recorder.getCurrentState().onInvited();
            commonEvent.callId(callId).isCaller(false).startTime().acceptTimeStart();
            extension.onReceiveCall();
            // The callee's own answer timer; when it expires, onTimeout ends the call without
            // sending cancel, since only status 1 sends one.
            handler.postDelayed(timeoutTask, timeoutMillis);
            if (incomingCallObserver != null) {
                incomingCallObserver.onResult(info);
            }
            // With auto-join the callee accepts at once, after the observer has heard the
            // invitation; accept(null) reports to no result observer but still reaches the local
            // action observers.
            if (options.enableAutoJoinWhenCalled) {
                accept(null);
            }
            return;
        }
        // Signals for any other call are dropped. While idle, callId is null, so nothing but an
        // invitation is handled, and a missing callId reads as an empty string.
        if (!callId.equals(info.callId)) {
            return;
        }
        switch (cmd) {
            case CMD_ACCEPT:
                // Only a caller still at status 1 reacts, so a repeated or late accept does
                // nothing; the caller joins the channel here, the callee in accept.
                if (info.callStatus == 1) {
                    handler.removeCallbacks(timeoutTask);
                    recorder.rtcUidMap.record(sender, content.optLong("rtcUid"));
                    recorder.getCurrentState().dialog();
                    commonEvent.callCostTimeEnd().waitTimeEnd().isAccepted(true);
                    join(info);
                }
                break;
            case CMD_REJECT:
                // Reject and busy are recorded in the call log before endCall clears the call type
                // they read.
                callOrderListener.onReject(channelType(info), sender, info.callType);
                endCall();
                break;
            case CMD_BUSY:
                callOrderListener.onBusy(channelType(info), sender, info.callType);
                endCall();
                break;
            case CMD_CANCEL:
            case CMD_HANGUP:
                // Cancel and hangup end the call without leaving a record.
                endCall();
                break;
            default:
                break;
        }
    }

    private void onTimeout() {
        NECallInfo info = recorder.callInfo;
        String other = other();
        // Only at status 1, a caller still ringing, is the peer told to cancel; an invited callee
        // just stops waiting. Both sides record a timeout.
        if (info.callStatus == 1) {
            send(other, CMD_CANCEL, info, null);
        }
        callOrderListener.onTimeout(channelType(info), other, info.callType);
        endCall();
    }

    private void join(NECallInfo info) {
        // Pairs with RtcEvents.onJoinChannel, which stops the join timer.
        commonEvent.rtcJoinTimeStart();
        // Both sides join the channel named in the invitation, each with its own RTC uid from
        // options.
        extension.toJoinChannel(null, info.channelName, options.currentUserRtcUId);
    }

    /** Leaves the channel if in one, resets RTC as the extension decides and forgets the call. */
    private void endCall() {
        // The timer is removed first so a pending timeout cannot fire against the next call.
        handler.removeCallbacks(timeoutTask);
        // Only status 3 has joined a channel, so only then is it left; the status is read before
        // reset changes it.
        if (recorder.callInfo.callStatus == 3) {
            extension.toLeaveChannel();
        }
        extension.onResetCallState();
        if (commonEvent.isValid()) {
            CallEventReporter.reportCommonEvent(commonEvent);
        }
        // Reset comes last because the steps above read callStatus and the call info.
        recorder.reset();
    }

    private boolean refused(int type, int action, NEResultObserver<CommonResult<NECallInfo>> observer) {
        // A code of 0 lets the action go ahead. Any other code is reported with the status, for
        // example "not allowed in status 2", and the action returns.
        int code = recorder.getCurrentState().errorCode(type);
        if (code == 0) {
            return false;
        }
        finish(action, code, "not allowed in status " + recorder.callInfo.callStatus, observer);
        return true;
    }

    private void finish(int action, int code, String msg,
                        NEResultObserver<CommonResult<NECallInfo>> observer) {
        NECallInfo info = recorder.callInfo;
        // ACTION_NAMES[action] gives the reported method name; for example, ACTION_HANGUP (3)
        // gives "hangup".
        new CallEventReporter.CallKitApiEvent(ACTION_NAMES[action]).callId(info.callId).code(code).msg(msg)
                .toReport();
        for (NECallLocalActionObserver localObserver : localActionObservers) {
            // Observers receive the recorder's live NECallInfo, which a following endCall clears.
            localObserver.onLocalAction(action, code, info);
        }
        if (observer != null) {
            // The observer may be null, as in an auto-join accept or a refusal passed one.
            observer.onResult(new CommonResult<>(code, msg, info));
        }
    }

    /** The channel's events: the other party gone, or the link lost, ends a running call. */
    private final class RtcEvents extends AbsNERtcCallbackEx {
        @Override
        public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
            commonEvent.rtcJoinTimeEnd();
        }

        @Override
        public void onLeaveChannel(int result) {
        }

        @Override
        public void onUserJoined(long uid) {
        }

        @Override
        public void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {
        }

        @Override
        public void onUserLeave(long uid, int reason) {
            // Any uid leaving ends the call, but only once it is in the channel at status 3;
            // leaves at other statuses are ignored.
            if (recorder.callInfo.callStatus == 3) {
                endCall();
            }
        }

        @Override
        public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo) {
            // The extended overload routes into the two-argument one, so both behave alike.
            onUserLeave(uid, reason);
        }

        @Override
        public void onUserAudioStart(long uid) {
        }

        @Override
        public void onUserAudioStop(long uid) {
        }

        @Override
        public void onUserVideoStart(long uid, int maxProfile) {
        }

        @Override
        public void onUserVideoStop(long uid) {
        }

        @Override
        public void onDisconnect(int reason) {
            // A lost link is handled as a leave with uid 0, which ends a call in status 3.
            onUserLeave(0, reason);
        }
    }

    /**
     * A null SendResult makes a send fire-and-forget, as in hangup, timeout cancels and busy
     * replies.
     */
    private interface SendResult {
        void onResult(int code, String msg);
    }

    private void send(String accId, String cmd, NECallInfo info, SendResult result) {
        JSONObject content = new JSONObject();
        try {
            // Each signal carries the kit marker, the command, the call data and the sender's own
            // RTC uid, which the receiver records on invite and accept.
            content.put(KEY_KIT, 1).put("cmd", cmd).put("callId", info.callId)
                    .put("callType", info.callType).put("channelName", info.channelName)
                    .put("rtcUid", options.currentUserRtcUId);
        } catch (JSONException e) {
            // The keys are fixed strings; a JSONException here is thrown as an unchecked exception
            // rather than reported as a failed send.
            throw new IllegalStateException(e);
        }
        // Sent to the peer's P2P conversation; success reports CODE_SUCCESS, and failure reports
        // the IM error's code and description.
        NIMClient.getService(V2NIMNotificationService.class).sendCustomNotification(
                V2NIMConversationIdUtil.p2pConversationId(accId), content.toString(),
                ignored -> {
                    if (result != null) {
                        result.onResult(CommonResult.CODE_SUCCESS, "");
                    }
                },
                error -> {
                    CallLog.e(TAG, cmd + " to " + accId + ": " + error);
                    if (result != null) {
                        result.onResult(error.getCode(), error.getDesc());
                    }
                });
    }

    /**
     * Null or malformed content, or JSON without the kit key, gives null, so
     * onReceiveCustomNotifications skips the notification.
     */
    private static JSONObject parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            return json.has(KEY_KIT) ? json : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private String other() {
        NECallInfo info = recorder.callInfo;
        // For example, when logged in as the caller this returns the callee's account; otherwise
        // it returns the caller's.
        return me().equals(info.callerAccId) ? info.calleeAccId : info.callerAccId;
    }

    private static String me() {
        return NIMClient.getService(V2NIMLoginService.class).getLoginUser();
    }

    private static V2NIMSignallingChannelType channelType(NECallInfo info) {
        // Converts callType through the channel type's value lookup for the call order listener's
        // records.
        return V2NIMSignallingChannelType.typeOfValue(info.callType);
    }
}
