/*
 * Fans group-call events out to any number of registered listeners. It implements the
 * action-observer, incoming-receiver and local-action interfaces itself, so it can be handed
 * events wherever a single listener is expected. Each on... method logs the event and posts
 * delivery to the main looper, where the matching notify method walks its own list. Action
 * observers live in a copy-on-write list and the other two kinds in ArrayLists. One shared
 * instance is created lazily through Holder and reached with instance().
 */
package com.netease.yunxin.kit.call.group;

import android.os.Handler;
import android.os.Looper;

import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群组通话回调管理器，通知所有注册监听器，实现多监听器重要通话信息通知。
 */
public final class NEGroupCallbackMgr implements
        NEGroupCallActionObserver, NEGroupIncomingCallReceiver, GroupCallLocalActionObserver {

    private static final String TAG = "NEGroupCallbackMgr";

    /**
     * Bound to the main looper, so posted notifications run on the UI thread in posting order,
     * whatever thread called the on... method.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These lists have no duplicate check. Adding the same observer twice notifies
     * it twice, and each remove drops only one entry.
     */
    private final List<NEGroupCallActionObserver> actionObservers = new CopyOnWriteArrayList<>();
    private final List<NEGroupIncomingCallReceiver> incomingCallReceivers = new ArrayList<>();
    private final List<GroupCallLocalActionObserver> localActionObservers = new ArrayList<>();

    /**
     * Private so that Holder.INSTANCE is the only instance.
     */
    private NEGroupCallbackMgr() {
    }

    /**
     * 静态内部类引用实例
     */
    public static class Holder {
        /**
         * Created on the first instance() call through class initialization; every registration
         * lands in this one object.
         */
        private static final NEGroupCallbackMgr INSTANCE = new NEGroupCallbackMgr();

        private Holder() {
        }
    }


    /**
     * 获取共享实例
     */
    public static NEGroupCallbackMgr instance() {
        return Holder.INSTANCE;
    }

    /**
     * 添加通话动作观察者
     */
    public void addCallActionObserver(NEGroupCallActionObserver actionObserver) {
        actionObservers.add(actionObserver);
    }

    /**
     * 移除通话动作观察者
     */
    public void removeCallActionObserver(NEGroupCallActionObserver actionObserver) {
        // Removes the first entry equal to the argument, which is identity unless the observer
        // overrides equals; an unregistered observer is ignored.
        actionObservers.remove(actionObserver);
    }


    /**
     * 添加邀请接收观察者
     */
    public void addIncomingCallReceiver(NEGroupIncomingCallReceiver incomingCallReceiver) {
        incomingCallReceivers.add(incomingCallReceiver);
    }

    /**
     * 移除邀请接收观察者
     */
    public void removeIncomingCallReceiver(NEGroupIncomingCallReceiver incomingCallReceiver) {
        incomingCallReceivers.remove(incomingCallReceiver);
    }

    /**
     * 添加本地动作回调观察者
     */
    public void addLocalActionObserver(GroupCallLocalActionObserver localActionObserver) {
        localActionObservers.add(localActionObserver);
    }

    /**
     * 移除本地动作回调观察者
     */
    public void removeLocalActionObserver(GroupCallLocalActionObserver localActionObserver) {
        localActionObservers.remove(localActionObserver);
    }


    /**
     * 回调当前成员变化情况
     *
     * @param memberList 成员列表
     */
    @Override
    public void onMemberChanged(String callId, List<GroupCallMember> memberList) {
        CallLog.d(TAG, new ParameterMap("onMemberChanged")
                .append("callId", callId)
                .append("userList", memberList)
                .toValue());
        // Logs on the caller's thread, then defers delivery. The lambda keeps the same memberList
        // reference, so observers see the list as it is when the main thread runs, not when
        // posted.
        mainHandler.post(() -> notifyMemberChanged(callId, memberList));
    }

    /**
     * 回调通话挂断
     *
     * @param hangupEvent 挂断事件
     */
    @Override
    public void onGroupCallHangup(GroupCallHangupEvent hangupEvent) {
        CallLog.d(TAG, new ParameterMap("onGroupCallHangup")
                .append("hangupEvent", hangupEvent)
                .toValue());
        // Returns before any observer has been notified; delivery happens later on the main
        // thread.
        mainHandler.post(() -> notifyGroupCallHangup(hangupEvent));
    }

    /**
     * 回调收到群组通话邀请
     *
     * @param callInfo 群组通话信息
     */
    @Override
    public void onReceiveGroupInvitation(NEGroupCallInfo callInfo) {
        CallLog.d(TAG, new ParameterMap("onReceiveGroupInvitation")
                .append("info", callInfo)
                .toValue());
        // The same callInfo object is handed to every receiver, so a receiver changing it affects
        // those notified after it.
        mainHandler.post(() -> notifyReceiveGroupInvitation(callInfo));
    }


    /**
     * 本地动作回调
     *
     * @param actionId 动作ID
     * @param result   具体回调结果
     */
    @Override
    public void onLocalAction(int actionId, BaseActionResult result) {
        CallLog.d(TAG, new ParameterMap("onLocalAction")
                .append("actionId", actionId)
                .append("result", result)
                .toValue());
        // Local action results reach only localActionObservers, never the action observers or
        // incoming receivers.
        mainHandler.post(() -> notifyLocalAction(actionId, result));
    }


    /**
     * Public and synchronous: calling it directly notifies observers on the current thread,
     * without the main-thread post that onGroupCallHangup adds.
     */
    public void notifyGroupCallHangup(GroupCallHangupEvent hangupEvent) {
        // Null entries are skipped because add() accepts null. The action observer list is
        // copy-on-write, so a callback may add or remove an action observer while this for-each
        // runs; the other lists must not be changed during their iteration.
        for (NEGroupCallActionObserver observer : actionObservers) {
            if (observer == null) {
                continue;
            }
            observer.onGroupCallHangup(hangupEvent);
        }
    }


    /**
     * Private and reached only from the lambda posted by onLocalAction, so it always runs on the
     * main thread.
     */
    private void notifyLocalAction(int actionId, BaseActionResult result) {
        for (GroupCallLocalActionObserver observer : localActionObservers) {
            if (observer == null) {
                continue;
            }
            observer.onLocalAction(actionId, result);
        }
    }

    /**
     * Every observer gets the same list object; an NEGroupCallActionObserverForAll among them
     * merges it with the current call's roster before its own callback.
     */
    private void notifyMemberChanged(String callId, List<GroupCallMember> memberList) {
        for (NEGroupCallActionObserver observer : actionObservers) {
            if (observer == null) {
                continue;
            }
            observer.onMemberChanged(callId, memberList);
        }
    }

    /**
     * Public like notifyGroupCallHangup, so a direct call runs on the caller's thread; via
     * onReceiveGroupInvitation it runs on the main thread.
     */
    public void notifyReceiveGroupInvitation(NEGroupCallInfo callInfo) {
        for (NEGroupIncomingCallReceiver receiver : incomingCallReceivers) {
            if (receiver == null) {
                continue;
            }
            receiver.onReceiveGroupInvitation(callInfo);
        }
    }

}
