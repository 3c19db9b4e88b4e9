/*
 * Declares the group-call API as an abstract facade, and instance() always hands out one
 * NEGroupCallImpl. Besides lifecycle setup and teardown, it offers call actions that each take a
 * parameter object and report back through an NEResultObserver typed to that action's result. The
 * current call's state is readable through currentGroupCallInfo. Custom notifications can be
 * tested for coming from this module. Listeners for call actions and incoming invitations are
 * registered or unregistered with a boolean flag, and a provider can tailor per-member offline
 * push.
 */
package com.netease.yunxin.kit.call.group;

import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.group.internal.NEGroupCallImpl;
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.param.GroupInviteParam;
import com.netease.yunxin.kit.call.group.param.GroupJoinParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryCallInfoParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryMembersParam;
import com.netease.yunxin.kit.call.group.result.GroupAcceptResult;
import com.netease.yunxin.kit.call.group.result.GroupCallResult;
import com.netease.yunxin.kit.call.group.result.GroupHangupResult;
import com.netease.yunxin.kit.call.group.result.GroupInviteResult;
import com.netease.yunxin.kit.call.group.result.GroupJoinResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryCallInfoResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryMembersResult;

/**
 * 群视频通话主类
 */
public abstract class NEGroupCall {

    /**
     * 获取共享实例
     *
     * @return {@link NEGroupCall}
     */
    public static NEGroupCall instance() {
        // Reading Holder.INSTANCE triggers Holder's class initialization on first use. The
        // implementation is therefore built lazily, and the JVM runs that initialization once even
        // under concurrent first calls, so no explicit lock is needed.
        return Holder.INSTANCE;
    }


    /**
     * 预初始化
     */
    public abstract void preInit();

    /**
     * 初始化
     *
     * @param config 初始化参数
     */
    public abstract void init(GroupConfigParam config);


    /**
     * 释放组件资源
     */
    public abstract void release();


    /**
     * 发起群通话
     */
    public abstract void groupCall(GroupCallParam param, NEResultObserver<GroupCallResult> observer);

    /**
     * 接受群通话
     */
    public abstract void groupAccept(GroupAcceptParam param, NEResultObserver<GroupAcceptResult> observer);

    /**
     * 邀请群通话
     */
    public abstract void groupInvite(GroupInviteParam param, NEResultObserver<GroupInviteResult> observer);

    /**
     * 加入群通话
     */
    public abstract void groupJoin(GroupJoinParam param, NEResultObserver<GroupJoinResult> observer);

    /**
     * 挂断群通话
     */
    public abstract void groupHangup(GroupHangupParam param, NEResultObserver<GroupHangupResult> observer);

    /**
     * 查询群通话信息
     */
    public abstract void groupQueryCallInfo(
            GroupQueryCallInfoParam param, NEResultObserver<GroupQueryCallInfoResult> observer);

    /**
     * 查询群通话中的成员列表
     */
    public abstract void groupQueryMembers(
            GroupQueryMembersParam param, NEResultObserver<GroupQueryMembersResult> observer);

    /**
     * 获取当前通话信息
     */
    public abstract NEGroupCallInfo currentGroupCallInfo();

    /**
     * 消息是否来自当前模块
     */
    public abstract boolean ifMsgFromKit(V2NIMCustomNotification message);


    /**
     * 通过注入PushConfig类，群组通话时可为每个成员离线推送做定制化此时
     */
    public abstract void setPushConfigProviderForGroup(PushConfigProviderForGroup providerForGroup);

    /*注册或反注册结果回调
     *@param actionObserver     本地通话回调
     * @param register          注册/反注册，true表示注册，false表示反注册
     */
    public abstract void configGroupActionObserver(NEGroupCallActionObserver actionObserver, boolean register);

    /**
     * 注册或反注册收到邀请回调
     *
     * @param incomingCallReceiver 收到邀请回调
     * @param register             注册/反注册，true表示注册，false表示反注册
     */
    public abstract void configGroupIncomingReceiver(
            NEGroupIncomingCallReceiver incomingCallReceiver, boolean register);

    /**
     * 静态内部类引用实例
     */
    public static class Holder {
        /**
         * Built during Holder's initialization and never reassigned, so every instance() call
         * returns this same object and any state inside it is shared by all callers.
         */
        private static final NEGroupCallImpl INSTANCE = new NEGroupCallImpl();

        /**
         * Private constructor; Holder only exists to carry the static field and is never
         * instantiated.
         */
        private Holder() {
        }
    }

}
