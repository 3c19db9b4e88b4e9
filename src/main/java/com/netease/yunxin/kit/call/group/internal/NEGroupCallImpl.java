/*
 * Carries group-call signalling over the IM SDK: call, accept, invite, join and hangup are each
 * sent as a JSON custom notification, marked by KEY_KIT, to the other members, and media goes
 * through an RTC channel named after the call's UUID. invitations maps each pending invitation's
 * callId to its info, and current is the one call this user is in; starting, accepting or joining
 * another call hangs it up first. init must run before these actions, since they read
 * config.rtcUid. Incoming notifications go through onSignal, and the five actions' results reach
 * NEGroupCallbackMgr before the caller's observer.
 */
package com.netease.yunxin.kit.call.group.internal;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.group.GroupCallHangupEvent;
import com.netease.yunxin.kit.call.group.GroupCallMember;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.group.NEGroupCallActionObserver;
import com.netease.yunxin.kit.call.group.NEGroupCallInfo;
import com.netease.yunxin.kit.call.group.NEGroupCallbackMgr;
import com.netease.yunxin.kit.call.group.NEGroupIncomingCallReceiver;
import com.netease.yunxin.kit.call.group.PushConfigProviderForGroup;
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.param.GroupInviteParam;
import com.netease.yunxin.kit.call.group.param.GroupJoinParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryCallInfoParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryMembersParam;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.kit.call.group.result.GroupAcceptResult;
import com.netease.yunxin.kit.call.group.result.GroupCallResult;
import com.netease.yunxin.kit.call.group.result.GroupHangupResult;
import com.netease.yunxin.kit.call.group.result.GroupInviteResult;
import com.netease.yunxin.kit.call.group.result.GroupJoinResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryCallInfoResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryMembersResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The group call: invitations, answers and hang-ups ride on the IM SDK's custom notifications to
 * each member; media goes through the RTC SDK's channel named by the call. Events reach the
 * observers through {@link NEGroupCallbackMgr}.
 */
public class NEGroupCallImpl extends NEGroupCall implements V2NIMNotificationListener {
    /** Marks the content of a notification as this component's signalling. */
    private static final String KEY_KIT = "groupCallKit";

    /**
     * Action ids passed with each result to NEGroupCallbackMgr.onLocalAction, so local action
     * observers can tell which action finished.
     */
    public static final int ACTION_CALL = 1;
    public static final int ACTION_ACCEPT = 2;
    public static final int ACTION_INVITE = 3;
    public static final int ACTION_JOIN = 4;
    public static final int ACTION_HANGUP = 5;

    /** Member states: invited, in the call, gone. */
    public static final int STATE_INVITED = 1;
    public static final int STATE_JOINED = 2;
    public static final int STATE_LEFT = 3;

    /**
     * Result code for any action naming a callId that is neither current nor a pending invitation.
     */
    private static final int CODE_NO_CALL = 404;

    /**
     * Filled by incoming "invite" signals, with a repeated callId replacing the earlier entry.
     * Accept, join, this user's hangup and the caller's hangup signal take entries out.
     */
    private final Map<String, NEGroupCallInfo> invitations = new HashMap<>();
    private GroupConfigParam config;
    /**
     * Null when this user is in no call; groupCall and enter set it, and groupHangup clears it
     * when leaving that call.
     */
    private NEGroupCallInfo current;

    @Override
    public void preInit() {
        // Removing before adding leaves a single registration when init or preInit runs more than
        // once.
        NIMClient.getService(V2NIMNotificationService.class).removeNotificationListener(this);
        NIMClient.getService(V2NIMNotificationService.class).addNotificationListener(this);
    }

    @Override
    public void init(GroupConfigParam config) {
        // Stored before registering, since every action that joins a channel or sends a signal
        // reads config.rtcUid.
        this.config = config;
        preInit();
    }

    @Override
    public void release() {
        if (current != null) {
            // groupHangup tells the other members, with reason "release", and leaves the RTC
            // channel; pending invitations are dropped without telling their callers.
            groupHangup(new GroupHangupParam(current.callId, "release"), null);
        }
        invitations.clear();
        NIMClient.getService(V2NIMNotificationService.class).removeNotificationListener(this);
    }

    @Override
    public void groupCall(GroupCallParam param, NEResultObserver<GroupCallResult> observer) {
        NEGroupCallInfo info = new NEGroupCallInfo();
        // The UUID doubles as the RTC channel name, so every member who accepts joins the same
        // channel.
        info.callId = UUID.randomUUID().toString();
        info.callerAccId = me();
        info.groupId = param.groupId;
        info.groupType = param.groupType;
        info.extraInfo = param.extraInfo;
        info.timeout = param.timeout;
        info.rtcChannelName = info.callId;
        info.startTimestamp = System.currentTimeMillis();
        info.inviteTimestamp = info.startTimestamp;
        info.appendOrUpdateCaller(config.rtcUid, STATE_JOINED);
        for (String callee : param.calleeList) {
            info.memberList.add(new GroupCallMember(callee));
        }
        // Only one call is held: a previous one is hung up, with a null reason, before this one
        // replaces it.
        if (current != null) {
            groupHangup(new GroupHangupParam(current.callId, null), null);
        }
        current = info;
        joinChannel(info);
        // Only the callees are invited, but the content carries the whole member list, so each
        // callee learns who else was asked.
        broadcast(info, "invite", param.calleeList);
        // Success is reported without waiting for the notifications or the channel join.
        GroupCallResult result = new GroupCallResult(BaseActionResult.CODE_SUCCESS, "", info.callId, info);
        done(ACTION_CALL, result, observer);
    }

    @Override
    public void groupAccept(GroupAcceptParam param, NEResultObserver<GroupAcceptResult> observer) {
        // remove, not get, so an invitation can be taken only once; a second accept or join with
        // the same callId gets 404.
        NEGroupCallInfo info = invitations.remove(param.callId);
        if (info == null) {
            done(ACTION_ACCEPT, new GroupAcceptResult(CODE_NO_CALL, "no invitation", param.callId, null), observer);
            return;
        }
        enter(info, "accept");
        done(ACTION_ACCEPT, new GroupAcceptResult(BaseActionResult.CODE_SUCCESS, "", info.callId, info), observer);
    }

    @Override
    public void groupInvite(GroupInviteParam param, NEResultObserver<GroupInviteResult> observer) {
        NEGroupCallInfo info = current;
        // Invites go only into the call this user is in; a pending invitation's callId gets 404.
        if (info == null || !info.callId.equals(param.callId)) {
            done(ACTION_INVITE, new GroupInviteResult(CODE_NO_CALL, "not in this call", param.callId, null), observer);
            return;
        }
        for (String callee : param.calleeList) {
            // contains relies on GroupCallMember's equality, so a listed account is not added
            // twice, though it is still sent the invite.
            if (!info.memberList.contains(new GroupCallMember(callee))) {
                info.memberList.add(new GroupCallMember(callee));
            }
        }
        broadcast(info, "invite", param.calleeList);
        done(ACTION_INVITE, new GroupInviteResult(BaseActionResult.CODE_SUCCESS, "", info.callId, info), observer);
    }

    @Override
    public void groupJoin(GroupJoinParam param, NEResultObserver<GroupJoinResult> observer) {
        // Join differs from accept only in the command sent to the others, "join" instead of
        // "accept", and in its error text.
        NEGroupCallInfo info = invitations.remove(param.callId);
        if (info == null) {
            done(ACTION_JOIN, new GroupJoinResult(CODE_NO_CALL, "unknown call", param.callId, null), observer);
            return;
        }
        enter(info, "join");
        done(ACTION_JOIN, new GroupJoinResult(BaseActionResult.CODE_SUCCESS, "", info.callId, info), observer);
    }

    @Override
    public void groupHangup(GroupHangupParam param, NEResultObserver<GroupHangupResult> observer) {
        // The current call is checked first; otherwise the callId must be a pending invitation,
        // which is removed, so hanging up an invitation declines it.
        NEGroupCallInfo info = current != null && current.callId.equals(param.callId)
                ? current : invitations.remove(param.callId);
        if (info == null) {
            done(ACTION_HANGUP, new GroupHangupResult(CODE_NO_CALL, "unknown call", param.callId), observer);
            return;
        }
        // Only the current call has an RTC channel to leave; an invitation was never joined.
        if (info == current) {
            NERtcEx.getInstance().leaveChannel();
            current = null;
        }
        // others() holds every non-left member but this user, so declining an invitation also
        // tells every other listed member, whose copies then mark this user as left.
        broadcast(info, "hangup", others(info), param.reason);
        done(ACTION_HANGUP, new GroupHangupResult(BaseActionResult.CODE_SUCCESS, "", info.callId), observer);
    }

    @Override
    public void groupQueryCallInfo(GroupQueryCallInfoParam param,
                                   NEResultObserver<GroupQueryCallInfoResult> observer) {
        // Queries read without removing and, unlike the actions, skip NEGroupCallbackMgr and call
        // the observer directly, so it must not be null.
        NEGroupCallInfo info = find(param.callId);
        observer.onResult(info == null
                ? new GroupQueryCallInfoResult(CODE_NO_CALL, "unknown call", param.callId, null)
                : new GroupQueryCallInfoResult(BaseActionResult.CODE_SUCCESS, "", info.callId, info));
    }

    @Override
    public void groupQueryMembers(GroupQueryMembersParam param,
                                  NEResultObserver<GroupQueryMembersResult> observer) {
        NEGroupCallInfo info = find(param.callId);
        observer.onResult(info == null
                ? new GroupQueryMembersResult(CODE_NO_CALL, "unknown call", param.callId, null)
                : new GroupQueryMembersResult(BaseActionResult.CODE_SUCCESS, "", info.callId, info.getMemberList()));
    }

    @Override
    public NEGroupCallInfo currentGroupCallInfo() {
        return current;
    }

    @Override
    public boolean ifMsgFromKit(V2NIMCustomNotification message) {
        // Content counts as the kit's when it parses as a JSON object holding the KEY_KIT key;
        // unparsable or unmarked content gives false.
        return parse(message.getContent()) != null;
    }

    @Override
    public void setPushConfigProviderForGroup(PushConfigProviderForGroup providerForGroup) {
    }

    @Override
    public void configGroupActionObserver(NEGroupCallActionObserver actionObserver, boolean register) {
        if (register) {
            NEGroupCallbackMgr.instance().addCallActionObserver(actionObserver);
        } else {
            NEGroupCallbackMgr.instance().removeCallActionObserver(actionObserver);
        }
    }

    @Override
    public void configGroupIncomingReceiver(NEGroupIncomingCallReceiver incomingCallReceiver, boolean register) {
        if (register) {
            NEGroupCallbackMgr.instance().addIncomingCallReceiver(incomingCallReceiver);
        } else {
            NEGroupCallbackMgr.instance().removeIncomingCallReceiver(incomingCallReceiver);
        }
    }

    @Override
    public void onReceiveCustomNotifications(List<V2NIMCustomNotification> notifications) {
        for (V2NIMCustomNotification notification : notifications) {
            JSONObject content = parse(notification.getContent());
            if (content != null) {
                onSignal(notification.getSenderId(), content);
            }
        }
    }

    private void onSignal(String sender, JSONObject content) {
        String cmd = content.optString("cmd");
        String callId = content.optString("callId");
        // An invite creates or replaces a pending invitation and tells the incoming-call
        // receivers; it changes no member list.
        if ("invite".equals(cmd)) {
            NEGroupCallInfo info = fromJson(content);
            invitations.put(callId, info);
            NEGroupCallbackMgr.instance().onReceiveGroupInvitation(info);
            return;
        }
        NEGroupCallInfo info = find(callId);
        // A signal for a callId that is neither current nor pending is ignored, such as a late
        // hangup arriving after this user left.
        if (info == null) {
            return;
        }
        // The sender's entry is rebuilt from this signal alone, with the uid the sender put in
        // content, and replaces the old entry found through equality.
        GroupCallMember member = new GroupCallMember(sender, content.optLong("uid"));
        member.action = cmd;
        member.reason = content.optString("reason", null);
        // Any command but hangup, such as accept or join, marks the sender as joined.
        member.state = "hangup".equals(cmd) ? STATE_LEFT : STATE_JOINED;
        int index = info.memberList.indexOf(member);
        if (index >= 0) {
            info.memberList.set(index, member);
        } else {
            info.memberList.add(member);
        }
        // The caller hanging up a pending invitation cancels it, and the hangup observers are told
        // instead of the member observers. Example: A invites B and C; if A hangs up before B
        // answers, B's invitation ends, but if C declines, B's copy only marks C as left.
        if (info != current && "hangup".equals(cmd) && sender.equals(info.callerAccId)) {
            invitations.remove(callId);
            GroupCallHangupEvent event = new GroupCallHangupEvent(callId);
            event.reason = member.reason;
            NEGroupCallbackMgr.instance().onGroupCallHangup(event);
            return;
        }
        NEGroupCallbackMgr.instance().onMemberChanged(callId, Collections.singletonList(member));
    }

    /** Joins the call of an invitation: its channel, then tells the others. */
    private void enter(NEGroupCallInfo info, String cmd) {
        // This user may already be listed as an invitee; that entry is updated in place with the
        // uid and joined state, otherwise a new one is added.
        int index = info.memberList.indexOf(new GroupCallMember(me()));
        GroupCallMember self = index >= 0 ? info.memberList.get(index) : new GroupCallMember(me());
        self.uid = config.rtcUid;
        self.state = STATE_JOINED;
        if (index < 0) {
            info.memberList.add(self);
        }
        // A different call this user is in is hung up first, so at most one RTC channel is joined.
        if (current != null && current != info) {
            groupHangup(new GroupHangupParam(current.callId, null), null);
        }
        current = info;
        joinChannel(info);
        broadcast(info, cmd, others(info));
    }

    private void joinChannel(NEGroupCallInfo info) {
        NERtcEx.getInstance().joinChannel(null, info.rtcChannelName, config.rtcUid);
    }

    private NEGroupCallInfo find(String callId) {
        return current != null && current.callId.equals(callId) ? current : invitations.get(callId);
    }

    /**
     * Example: with members A joined, B left, C invited and this user, the list is A and C.
     */
    private List<String> others(NEGroupCallInfo info) {
        List<String> others = new ArrayList<>();
        for (GroupCallMember member : info.memberList) {
            if (!member.accId.equals(me()) && member.state != STATE_LEFT) {
                others.add(member.accId);
            }
        }
        return others;
    }

    private void broadcast(NEGroupCallInfo info, String cmd, List<String> receivers) {
        broadcast(info, cmd, receivers, null);
    }

    private void broadcast(NEGroupCallInfo info, String cmd, List<String> receivers, String reason) {
        // The content is built once, and the same text goes to every receiver as a peer-to-peer
        // custom notification.
        String content = toJson(info, cmd, reason).toString();
        V2NIMNotificationService service = NIMClient.getService(V2NIMNotificationService.class);
        for (String receiver : receivers) {
            service.sendCustomNotification(V2NIMConversationIdUtil.p2pConversationId(receiver), content,
                    null, null);
        }
    }

    /**
     * The manager's local action observers hear the result before the caller's observer, which may
     * be null.
     */
    private void done(int actionId, BaseActionResult result, NEResultObserver observer) {
        NEGroupCallbackMgr.instance().onLocalAction(actionId, result);
        if (observer != null) {
            observer.onResult(result);
        }
    }

    private JSONObject toJson(NEGroupCallInfo info, String cmd, String reason) {
        JSONObject json = new JSONObject();
        try {
            JSONArray members = new JSONArray();
            for (GroupCallMember member : info.memberList) {
                members.put(new JSONObject().put("accId", member.accId).put("uid", member.uid)
                        .put("state", member.state));
            }
            // uid is the sender's rtcUid, which receivers store in the sender's member entry. A
            // null reason, groupId or extraInfo leaves its key out, and fromJson reads that back
            // as null.
            json.put(KEY_KIT, 1).put("cmd", cmd).put("callId", info.callId)
                    .put("callerAccId", info.callerAccId).put("groupId", info.groupId)
                    .put("groupType", info.groupType).put("extraInfo", info.extraInfo)
                    .put("timeout", info.timeout).put("rtcChannelName", info.rtcChannelName)
                    .put("startTimestamp", info.startTimestamp).put("uid", config.rtcUid)
                    .put("reason", reason).put("members", members);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so no partly built content is sent.
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static NEGroupCallInfo fromJson(JSONObject json) {
        NEGroupCallInfo info = new NEGroupCallInfo();
        info.callId = json.optString("callId");
        info.callerAccId = json.optString("callerAccId");
        info.groupId = json.optString("groupId", null);
        info.groupType = json.optInt("groupType");
        info.extraInfo = json.optString("extraInfo", null);
        info.timeout = json.optInt("timeout");
        info.rtcChannelName = json.optString("rtcChannelName");
        info.startTimestamp = json.optLong("startTimestamp");
        // inviteTimestamp is the local time of receipt, while startTimestamp is the caller's.
        info.inviteTimestamp = System.currentTimeMillis();
        JSONArray members = json.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            JSONObject m = members.optJSONObject(i);
            GroupCallMember member = new GroupCallMember(m.optString("accId"), m.optLong("uid"));
            member.state = m.optInt("state");
            info.memberList.add(member);
        }
        return info;
    }

    private static JSONObject parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // Null content, content that is not a JSON object, and an object without KEY_KIT all
            // give null; {"cmd":"invite"} alone is not the kit's.
            return json.has(KEY_KIT) ? json : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static String me() {
        return NIMClient.getService(V2NIMLoginService.class).getLoginUser();
    }
}
