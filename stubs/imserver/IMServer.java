/*
 * Stand-in for the IM server (outside host), run in this process with its state in memory. The
 * SDK reaches it when SDKOptions.serverConfig.defaultLink is ServerAddresses.LOOPBACK. Every
 * answer is computed from the requests it got: accounts and tokens, users and block lists, friends
 * and friend requests, conversations with their groups, pins and last messages, messages (send, list, search,
 * receipts, pins, quick comments, collections, revoke, delete), custom notifications, chatrooms
 * (members entering, queue), teams and members, AI accounts and proxied model calls, and upload tokens with the files uploaded under
 * them. Online clients get the server's events (new messages, receipts, changes).
 */
package imserver;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMLastMessageState;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLastMessage;
import com.netease.nimlib.sdk.v2.conversation.option.V2NIMConversationOption;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickComment;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMServer {
    /** Event types pushed to online clients. */
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_REVOKE = "revoke";
    public static final String EVENT_P2P_RECEIPT = "p2pReceipt";
    public static final String EVENT_TEAM_RECEIPT = "teamReceipt";
    public static final String EVENT_PIN = "pin";
    public static final String EVENT_UNPIN = "unpin";
    public static final String EVENT_USER = "user";
    public static final String EVENT_CONVERSATION = "conversation";
    public static final String EVENT_CONVERSATION_DELETED = "conversationDeleted";
    public static final String EVENT_GROUP_CREATED = "groupCreated";
    public static final String EVENT_GROUP_DELETED = "groupDeleted";
    public static final String EVENT_GROUP_CHANGED = "groupChanged";
    public static final String EVENT_AI_ANSWER = "aiAnswer";
    public static final String EVENT_CUSTOM_NOTIFICATION = "customNotification";
    public static final String EVENT_CHATROOM_MEMBER_ENTER = "chatroomMemberEnter";
    public static final String EVENT_CHATROOM_QUEUE_OFFERED = "chatroomQueueOffered";
    public static final String EVENT_CHATROOM_QUEUE_POLLED = "chatroomQueuePolled";
    public static final String EVENT_FRIEND_ADDED = "friendAdded";
    public static final String EVENT_FRIEND_DELETED = "friendDeleted";
    public static final String EVENT_FRIEND_APPLICATION = "friendApplication";
    public static final String EVENT_FRIEND_REJECTED = "friendRejected";
    public static final String EVENT_USER_STATUS = "userStatus";

    /** A connected client: receives the events of its account. */
    public interface Client {
        void onEvent(String type, Object data);
    }

    private static final int CODE_INCORRECT_TOKEN = 302;
    private static final int CODE_FORBIDDEN = 403;
    private static final int CODE_NOT_EXIST = 404;
    private static final int CODE_ALREADY_EXIST = 417;
    private static final int CODE_IN_BLOCK_LIST = 102426;

    private static final IMServer instance = new IMServer();

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, List<Client>> clients = new HashMap<>();
    private final Map<String, Set<String>> blockLists = new HashMap<>();
    private final Map<String, Set<String>> statusSubscribers = new HashMap<>();
    private final Map<String, Map<String, V2NIMConversation>> conversations = new HashMap<>();
    private final Map<String, Map<String, V2NIMConversationGroup>> groups = new HashMap<>();
    private final List<V2NIMMessage> messages = new ArrayList<>();
    private final Map<String, Set<String>> deletedByAccount = new HashMap<>();
    private final Map<String, Long> clearTimes = new HashMap<>();
    private final Map<String, Long> p2pReadTimes = new HashMap<>();
    private final Map<String, Set<String>> teamReaders = new HashMap<>();
    private final Map<String, List<V2NIMMessagePin>> pins = new HashMap<>();
    private final Map<String, List<V2NIMMessageQuickComment>> comments = new HashMap<>();
    private final Map<String, List<Collection>> collections = new HashMap<>();
    private final Map<String, V2NIMTeam> teams = new LinkedHashMap<>();
    private final Map<String, Map<String, V2NIMTeamMember>> teamMembers = new HashMap<>();
    private final Map<String, Map<String, V2NIMFriend>> friends = new HashMap<>();
    private final List<V2NIMFriendAddApplication> applications = new ArrayList<>();
    private final Map<String, Chatroom> chatrooms = new HashMap<>();
    private final Map<String, V2NIMAIUser> aiUsers = new LinkedHashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1;

    public static IMServer get() {
        return instance;
    }

    /** Drops every account, session and record. */
    public synchronized void reset() {
        tokens.clear();
        users.clear();
        clients.clear();
        blockLists.clear();
        statusSubscribers.clear();
        conversations.clear();
        groups.clear();
        messages.clear();
        deletedByAccount.clear();
        clearTimes.clear();
        p2pReadTimes.clear();
        teamReaders.clear();
        pins.clear();
        comments.clear();
        collections.clear();
        teams.clear();
        teamMembers.clear();
        friends.clear();
        applications.clear();
        chatrooms.clear();
        aiUsers.clear();
        uploadTokens.clear();
        files.clear();
    }

    // ---- accounts and sessions ----

    /** Registers an account with its login token (the server's account API). */
    public synchronized void createAccount(String accountId, String token, String name)
            throws ServerException {
        if (accountId == null || accountId.isEmpty() || token == null) {
            throw new ServerException(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId and token required");
        }
        if (tokens.containsKey(accountId)) {
            throw new ServerException(CODE_ALREADY_EXIST, "account exists: " + accountId);
        }
        tokens.put(accountId, token);
        users.put(accountId, new User(accountId, name, now()));
    }

    public synchronized void login(String accountId, String token, Client client)
            throws ServerException {
        String expected = tokens.get(accountId);
        if (expected == null || !expected.equals(token)) {
            throw new ServerException(CODE_INCORRECT_TOKEN, "incorrect account or token");
        }
        List<Client> list = clients.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>());
        list.add(client);
        if (list.size() == 1) {
            pushStatus(accountId, true);
        }
    }

    public synchronized void logout(String accountId, Client client) {
        List<Client> list = clients.get(accountId);
        if (list != null && list.remove(client) && list.isEmpty()) {
            pushStatus(accountId, false);
        }
    }

    /** Subscribes me to these accounts' online state; answers with those online now. */
    public synchronized List<String> subscribeUserStatus(String me, List<String> accountIds) {
        List<String> online = new ArrayList<>();
        for (String id : accountIds) {
            statusSubscribers.computeIfAbsent(id, k -> new HashSet<>()).add(me);
            List<Client> list = clients.get(id);
            if (list != null && !list.isEmpty()) {
                online.add(id);
            }
        }
        return online;
    }

    private void pushStatus(String accountId, boolean online) {
        Set<String> subscribers = statusSubscribers.get(accountId);
        if (subscribers != null) {
            for (String subscriber : subscribers) {
                push(subscriber, EVENT_USER_STATUS, new java.util.AbstractMap.SimpleEntry<>(accountId, online));
            }
        }
    }

    // ---- users ----

    public synchronized List<V2NIMUser> getUsers(List<String> accountIds) {
        List<V2NIMUser> result = new ArrayList<>();
        for (String id : accountIds) {
            User user = users.get(id);
            if (user != null) {
                result.add(user.copy());
            }
        }
        return result;
    }

    public synchronized void updateUser(String me, V2NIMUserUpdateParams params) {
        User user = users.get(me);
        if (params.getName() != null) user.name = params.getName();
        if (params.getAvatar() != null) user.avatar = params.getAvatar();
        if (params.getSign() != null) user.sign = params.getSign();
        if (params.getEmail() != null) user.email = params.getEmail();
        if (params.getBirthday() != null) user.birthday = params.getBirthday();
        if (params.getMobile() != null) user.mobile = params.getMobile();
        if (params.getGender() != null) user.gender = params.getGender();
        if (params.getServerExtension() != null) user.serverExtension = params.getServerExtension();
        user.updateTime = now();
        for (String account : new ArrayList<>(clients.keySet())) {
            push(account, EVENT_USER, user.copy());
        }
    }

    public synchronized List<String> getBlockList(String me) {
        return new ArrayList<>(blockList(me));
    }

    public synchronized V2NIMUser addToBlockList(String me, String accountId) throws ServerException {
        User user = requireUser(accountId);
        blockList(me).add(accountId);
        return user.copy();
    }

    public synchronized void removeFromBlockList(String me, String accountId) {
        blockList(me).remove(accountId);
    }

    // ---- friends ----

    /**
     * Adds a friend at once (both become friends) or sends a request that the other side answers.
     * An account that blocked me takes no request from me.
     */
    public synchronized void addFriend(String me, String accountId, V2NIMFriendAddParams params)
            throws ServerException {
        if (me.equals(accountId) || params == null || params.getAddMode() == null) {
            throw invalid("cannot add oneself, and a mode is required");
        }
        requireUser(accountId);
        if (friendsOf(me).containsKey(accountId)) {
            throw new ServerException(CODE_ALREADY_EXIST, "already friends");
        }
        if (blockList(accountId).contains(me)) {
            throw new ServerException(CODE_IN_BLOCK_LIST, "blocked by " + accountId);
        }
        if (params.getAddMode() == V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD) {
            befriend(me, accountId);
            return;
        }
        V2NIMFriendAddApplication application = new V2NIMFriendAddApplication();
        application.setApplicantAccountId(me);
        application.setRecipientAccountId(accountId);
        application.setOperatorAccountId(me);
        application.setPostscript(params.getPostscript());
        application.setStatus(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT);
        application.setTimestamp(now());
        applications.add(application);
        push(accountId, EVENT_FRIEND_APPLICATION, copy(application));
    }

    /** Answers a request sent to me; only a pending one can be answered. */
    public synchronized void answerFriendApplication(String me, String applicantAccountId, boolean accept,
                                                     String postscript) throws ServerException {
        V2NIMFriendAddApplication pending = null;
        for (V2NIMFriendAddApplication a : applications) {
            if (a.getApplicantAccountId().equals(applicantAccountId) && a.getRecipientAccountId().equals(me)
                    && a.getStatus() == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT) {
                pending = a;
            }
        }
        if (pending == null) {
            throw new ServerException(CODE_NOT_EXIST, "no pending request from " + applicantAccountId);
        }
        pending.setOperatorAccountId(me);
        pending.setTimestamp(now());
        if (accept) {
            pending.setStatus(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED);
            befriend(applicantAccountId, me);
        } else {
            pending.setStatus(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED);
            pending.setPostscript(postscript);
            push(applicantAccountId, EVENT_FRIEND_REJECTED, copy(pending));
        }
    }

    public synchronized void deleteFriend(String me, String accountId) throws ServerException {
        if (friendsOf(me).remove(accountId) == null) {
            throw new ServerException(CODE_NOT_EXIST, "not a friend: " + accountId);
        }
        friendsOf(accountId).remove(me);
        push(me, EVENT_FRIEND_DELETED, accountId);
        push(accountId, EVENT_FRIEND_DELETED, me);
    }

    public synchronized List<V2NIMFriend> getFriends(String me) {
        List<V2NIMFriend> list = new ArrayList<>();
        for (V2NIMFriend f : friendsOf(me).values()) {
            list.add(copy(f));
        }
        return list;
    }

    public synchronized List<V2NIMFriendAddApplication> getFriendApplications(String me) {
        List<V2NIMFriendAddApplication> list = new ArrayList<>();
        for (int i = applications.size() - 1; i >= 0; i--) {
            V2NIMFriendAddApplication a = applications.get(i);
            if (me.equals(a.getApplicantAccountId()) || me.equals(a.getRecipientAccountId())) {
                list.add(copy(a));
            }
        }
        return list;
    }

    private void befriend(String a, String b) {
        long t = now();
        friendsOf(a).put(b, new V2NIMFriend(b, null, null, t, t));
        friendsOf(b).put(a, new V2NIMFriend(a, null, null, t, t));
        push(a, EVENT_FRIEND_ADDED, new V2NIMFriend(b, null, null, t, t));
        push(b, EVENT_FRIEND_ADDED, new V2NIMFriend(a, null, null, t, t));
    }

    private Map<String, V2NIMFriend> friendsOf(String account) {
        return friends.computeIfAbsent(account, k -> new LinkedHashMap<>());
    }

    // ---- conversations ----

    public synchronized V2NIMConversationResult getConversations(String me, long offset, int limit,
                                                                 V2NIMConversationOption option) {
        List<V2NIMConversation> all = new ArrayList<>();
        for (V2NIMConversation c : conversationsOf(me).values()) {
            if (option == null || matches(c, option)) {
                all.add(c);
            }
        }
        all.sort((a, b) -> a.isStickTop() != b.isStickTop() ? (a.isStickTop() ? -1 : 1)
                : Long.compare(b.getUpdateTime(), a.getUpdateTime()));
        int from = (int) Math.min(offset, all.size());
        int to = Math.min(all.size(), from + Math.max(limit, 0));
        List<V2NIMConversation> page = new ArrayList<>();
        for (V2NIMConversation c : all.subList(from, to)) {
            page.add(copy(c));
        }
        return new V2NIMConversationResult(to, to >= all.size(), page);
    }

    public synchronized V2NIMConversation getConversation(String me, String conversationId)
            throws ServerException {
        return copy(requireConversation(me, conversationId));
    }

    public synchronized V2NIMConversation createConversation(String me, String conversationId)
            throws ServerException {
        String[] key = parse(me, conversationId);
        V2NIMConversationType type = V2NIMConversationType.typeOfValue(Integer.parseInt(key[0]));
        if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            requireUser(key[1]);
        } else {
            requireMember(key[1], me);
        }
        return copy(conversation(me, type, key[1], true));
    }

    public synchronized void deleteConversation(String me, String conversationId, boolean clearMessage)
            throws ServerException {
        requireConversation(me, conversationId);
        conversationsOf(me).remove(conversationId);
        if (clearMessage) {
            clearTimes.put(me + "#" + conversationId, now());
        }
        List<String> ids = new ArrayList<>();
        ids.add(conversationId);
        push(me, EVENT_CONVERSATION_DELETED, ids);
    }

    public synchronized void stickTop(String me, String conversationId, boolean stickTop)
            throws ServerException {
        V2NIMConversation c = requireConversation(me, conversationId);
        c.setStickTop(stickTop);
        changed(me, c);
    }

    public synchronized void clearUnread(String me, List<String> conversationIds) {
        for (String id : conversationIds) {
            V2NIMConversation c = conversationsOf(me).get(id);
            if (c != null && c.getUnreadCount() != 0) {
                c.setUnreadCount(0);
                changed(me, c);
            }
        }
    }

    public synchronized int totalUnread(String me) {
        int total = 0;
        for (V2NIMConversation c : conversationsOf(me).values()) {
            total += c.getUnreadCount();
        }
        return total;
    }

    // ---- conversation groups ----

    public synchronized V2NIMConversationGroupResult createGroup(String me, String name,
                                                                 String extension, List<String> conversationIds) throws ServerException {
        if (name == null || name.isEmpty()) {
            throw invalid("group name is empty");
        }
        long t = now();
        V2NIMConversationGroup group = new V2NIMConversationGroup();
        group.setGroupId(String.valueOf(nextId++));
        group.setName(name);
        group.setServerExtension(extension);
        group.setCreateTime(t);
        group.setUpdateTime(t);
        groupsOf(me).put(group.getGroupId(), group);
        List<V2NIMConversationOperationResult> failed = new ArrayList<>();
        if (conversationIds != null) {
            for (V2NIMConversationOperationResult r : setGroup(me, group.getGroupId(), conversationIds, true)) {
                if (r.getError().getCode() != 0) {
                    failed.add(r);
                }
            }
        }
        push(me, EVENT_GROUP_CREATED, copy(group));
        return new V2NIMConversationGroupResult(copy(group), failed);
    }

    public synchronized void deleteGroup(String me, String groupId) throws ServerException {
        requireGroup(me, groupId);
        groupsOf(me).remove(groupId);
        for (V2NIMConversation c : conversationsOf(me).values()) {
            if (c.getGroupIds() != null && c.getGroupIds().remove(groupId)) {
                changed(me, c);
            }
        }
        push(me, EVENT_GROUP_DELETED, groupId);
    }

    public synchronized void updateGroup(String me, String groupId, String name, String extension)
            throws ServerException {
        V2NIMConversationGroup group = requireGroup(me, groupId);
        if (name != null) {
            if (name.isEmpty()) {
                throw invalid("group name is empty");
            }
            group.setName(name);
        }
        if (extension != null) {
            group.setServerExtension(extension);
        }
        group.setUpdateTime(now());
        push(me, EVENT_GROUP_CHANGED, copy(group));
    }

    public synchronized List<V2NIMConversationOperationResult> setGroup(String me, String groupId,
                                                                        List<String> conversationIds, boolean add) throws ServerException {
        requireGroup(me, groupId);
        List<V2NIMConversationOperationResult> results = new ArrayList<>();
        for (String id : conversationIds) {
            V2NIMConversation c = conversationsOf(me).get(id);
            if (c == null) {
                results.add(new V2NIMConversationOperationResult(id, new V2NIMError(CODE_NOT_EXIST, "conversation not exist")));
                continue;
            }
            List<String> groupIds = c.getGroupIds() == null ? new ArrayList<>() : c.getGroupIds();
            if (add && !groupIds.contains(groupId)) {
                groupIds.add(groupId);
            } else if (!add) {
                groupIds.remove(groupId);
            }
            c.setGroupIds(groupIds);
            changed(me, c);
            results.add(new V2NIMConversationOperationResult(id, new V2NIMError(0, null)));
        }
        return results;
    }

    public synchronized List<V2NIMConversationGroup> getGroups(String me) {
        List<V2NIMConversationGroup> list = new ArrayList<>();
        for (V2NIMConversationGroup g : groupsOf(me).values()) {
            list.add(copy(g));
        }
        return list;
    }

    // ---- messages ----

    /**
     * Stores a message sent by me to a conversation, hands it to the receivers' conversations
     * and online clients, and answers with the stored message as the sender sees it.
     */
    public synchronized V2NIMMessage sendMessage(String me, V2NIMMessage message, String conversationId)
            throws ServerException {
        String[] key = parse(me, conversationId);
        V2NIMConversationType type = V2NIMConversationType.typeOfValue(Integer.parseInt(key[0]));
        String target = key[1];
        List<String> receivers = new ArrayList<>();
        if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            requireUser(target);
            if (blockList(target).contains(me)) {
                throw new ServerException(CODE_IN_BLOCK_LIST, "blocked by " + target);
            }
            if (!target.equals(me)) {
                receivers.add(target);
            }
        } else {
            requireMember(target, me);
            for (String account : teamMembers.get(target).keySet()) {
                if (!account.equals(me)) {
                    receivers.add(account);
                }
            }
        }
        V2NIMMessage stored = copy(message);
        stored.setSenderId(me);
        stored.setReceiverId(target);
        stored.setConversationType(type);
        stored.setMessageServerId(String.valueOf(nextId++));
        stored.setCreateTime(now());
        messages.add(stored);
        touch(me, type, target, stored, false);
        for (String receiver : receivers) {
            touch(receiver, type, target, stored, true);
            List<V2NIMMessage> received = new ArrayList<>();
            received.add(viewOf(receiver, stored));
            push(receiver, EVENT_MESSAGE, received);
        }
        return viewOf(me, stored);
    }

    public synchronized List<V2NIMMessage> getMessageList(String me, V2NIMMessageListOption option)
            throws ServerException {
        String[] key = parse(me, option.getConversationId());
        long clearTime = clearTimes.getOrDefault(me + "#" + option.getConversationId(), 0L);
        List<V2NIMMessage> list = new ArrayList<>();
        for (V2NIMMessage m : messages) {
            if (!inConversation(me, m, key) || isDeleted(me, m) || m.getCreateTime() <= clearTime) {
                continue;
            }
            if (option.getBeginTime() > 0 && m.getCreateTime() < option.getBeginTime()) continue;
            if (option.getEndTime() > 0 && m.getCreateTime() > option.getEndTime()) continue;
            if (option.getMessageTypes() != null && !option.getMessageTypes().isEmpty()
                    && !option.getMessageTypes().contains(m.getMessageType())) continue;
            list.add(viewOf(me, m));
        }
        list.sort((a, b) -> option.isReverse() ? Long.compare(a.getCreateTime(), b.getCreateTime())
                : Long.compare(b.getCreateTime(), a.getCreateTime()));
        return option.getLimit() > 0 && list.size() > option.getLimit()
                ? new ArrayList<>(list.subList(0, option.getLimit())) : list;
    }

    public synchronized List<V2NIMMessage> getMessagesByIds(String me, List<String> clientIds) {
        List<V2NIMMessage> list = new ArrayList<>();
        for (V2NIMMessage m : messages) {
            if (clientIds.contains(m.getMessageClientId()) && canSee(me, m) && !isDeleted(me, m)) {
                list.add(viewOf(me, m));
            }
        }
        return list;
    }

    public synchronized List<V2NIMMessage> search(String me, V2NIMMessageSearchParams params)
            throws ServerException {
        if (params.getKeyword() == null || params.getKeyword().isEmpty()) {
            throw invalid("keyword is empty");
        }
        List<V2NIMMessage> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < params.getMessageLimit(); i--) {
            V2NIMMessage m = messages.get(i);
            if (!canSee(me, m) || isDeleted(me, m) || m.getText() == null
                    || !m.getText().contains(params.getKeyword())) continue;
            if (params.getBeginTime() > 0 && m.getCreateTime() < params.getBeginTime()) continue;
            if (params.getEndTime() > 0 && m.getCreateTime() > params.getEndTime()) continue;
            boolean p2p = m.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
            List<String> scope = p2p ? params.getP2pAccountIds() : params.getTeamIds();
            boolean scoped = (params.getP2pAccountIds() != null && !params.getP2pAccountIds().isEmpty())
                    || (params.getTeamIds() != null && !params.getTeamIds().isEmpty());
            if (scoped && (scope == null || !scope.contains(targetOf(me, m)))) continue;
            list.add(viewOf(me, m));
        }
        return list;
    }

    /**
     * Revokes a message: only its sender may, and everyone in the conversation is told; where it is
     * a conversation's last message, that shows it revoked.
     */
    public synchronized void revoke(String me, V2NIMMessageRefer refer) throws ServerException {
        V2NIMMessage m = requireMessage(me, refer);
        if (!me.equals(m.getSenderId())) {
            throw new ServerException(CODE_FORBIDDEN, "only the sender can revoke");
        }
        messages.remove(m);
        for (String account : participants(m)) {
            V2NIMConversation c = conversationEndingWith(account, m);
            if (c != null) {
                c.setLastMessage(new V2NIMLastMessage(V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_REVOKED,
                        viewOf(account, m), m.getMessageType(), null));
                changed(account, c);
            }
            List<V2NIMMessage> revoked = new ArrayList<>();
            revoked.add(viewOf(account, m));
            push(account, EVENT_REVOKE, revoked);
        }
    }

    /** Deletes messages for me; a conversation whose last message goes ends with the one before. */
    public synchronized void delete(String me, List<? extends V2NIMMessageRefer> refers)
            throws ServerException {
        for (V2NIMMessageRefer refer : refers) {
            V2NIMMessage m = requireMessage(me, refer);
            deletedByAccount.computeIfAbsent(me, k -> new HashSet<>()).add(m.getMessageServerId());
            V2NIMConversation c = conversationEndingWith(me, m);
            if (c != null) {
                String[] key = {String.valueOf(m.getConversationType().getValue()), targetOf(me, m)};
                c.setLastMessage(null);
                for (int i = messages.size() - 1; i >= 0 && c.getLastMessage() == null; i--) {
                    if (inConversation(me, messages.get(i), key) && !isDeleted(me, messages.get(i))) {
                        c.setLastMessage(lastMessage(me, messages.get(i)));
                    }
                }
                changed(me, c);
            }
        }
    }

    public synchronized void clearHistory(String me, String conversationId) throws ServerException {
        parse(me, conversationId);
        clearTimes.put(me + "#" + conversationId, now());
    }

    /** Hands a custom notification to the other members of a conversation; nothing is stored. */
    public synchronized void sendCustomNotification(String me, String conversationId, String content)
            throws ServerException {
        String[] key = parse(me, conversationId);
        V2NIMConversationType type = V2NIMConversationType.typeOfValue(Integer.parseInt(key[0]));
        List<String> receivers = new ArrayList<>();
        if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            requireUser(key[1]);
            receivers.add(key[1]);
        } else {
            requireMember(key[1], me);
            receivers.addAll(teamMembers.get(key[1]).keySet());
            receivers.remove(me);
        }
        long t = now();
        for (String receiver : receivers) {
            V2NIMCustomNotification notification = new V2NIMCustomNotification();
            notification.setSenderId(me);
            notification.setReceiverId(key[1]);
            notification.setConversationType(type);
            notification.setContent(content);
            notification.setTimestamp(t);
            List<V2NIMCustomNotification> list = new ArrayList<>();
            list.add(notification);
            push(receiver, EVENT_CUSTOM_NOTIFICATION, list);
        }
    }

    // ---- read receipts ----

    /** Marks the peer's P2P messages read up to this one and tells the peer. */
    public synchronized void sendP2PReceipt(String me, V2NIMMessageRefer refer) throws ServerException {
        V2NIMMessage m = requireMessage(me, refer);
        if (m.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P || me.equals(m.getSenderId())) {
            throw invalid("not a received P2P message");
        }
        String peer = m.getSenderId();
        String key = me + ">" + peer;
        if (p2pReadTimes.getOrDefault(key, 0L) < m.getCreateTime()) {
            p2pReadTimes.put(key, m.getCreateTime());
        }
        List<V2NIMP2PMessageReadReceipt> receipts = new ArrayList<>();
        receipts.add(new V2NIMP2PMessageReadReceipt(peer + "|1|" + me, p2pReadTimes.get(key)));
        push(peer, EVENT_P2P_RECEIPT, receipts);
    }

    /** The time up to which the peer of this P2P conversation read my messages. */
    public synchronized V2NIMP2PMessageReadReceipt getP2PReceipt(String me, String conversationId)
            throws ServerException {
        String[] key = parse(me, conversationId);
        return new V2NIMP2PMessageReadReceipt(conversationId, p2pReadTimes.getOrDefault(key[1] + ">" + me, 0L));
    }

    public synchronized void sendTeamReceipts(String me, List<? extends V2NIMMessageRefer> refers)
            throws ServerException {
        for (V2NIMMessageRefer refer : refers) {
            V2NIMMessage m = requireMessage(me, refer);
            if (m.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
                throw invalid("not a team message");
            }
            if (teamReaders.computeIfAbsent(m.getMessageServerId(), k -> new LinkedHashSet<>()).add(me)) {
                List<V2NIMTeamMessageReadReceipt> receipts = new ArrayList<>();
                receipts.add(teamReceipt(m.getSenderId(), m, me));
                push(m.getSenderId(), EVENT_TEAM_RECEIPT, receipts);
            }
        }
    }

    public synchronized List<V2NIMTeamMessageReadReceipt> getTeamReceipts(String me,
                                                                          List<? extends V2NIMMessageRefer> refers) throws ServerException {
        List<V2NIMTeamMessageReadReceipt> list = new ArrayList<>();
        for (V2NIMMessageRefer refer : refers) {
            list.add(teamReceipt(me, requireMessage(me, refer), null));
        }
        return list;
    }

    public synchronized V2NIMTeamMessageReadReceiptDetail getTeamReceiptDetail(String me,
                                                                               V2NIMMessageRefer refer, Set<String> memberAccountIds) throws ServerException {
        V2NIMMessage m = requireMessage(me, refer);
        Set<String> readers = teamReaders.getOrDefault(m.getMessageServerId(), new LinkedHashSet<>());
        List<String> read = new ArrayList<>();
        List<String> unread = new ArrayList<>();
        for (String account : teamMembers.get(m.getReceiverId()).keySet()) {
            if (account.equals(m.getSenderId())
                    || (memberAccountIds != null && !memberAccountIds.isEmpty() && !memberAccountIds.contains(account))) {
                continue;
            }
            (readers.contains(account) ? read : unread).add(account);
        }
        return new V2NIMTeamMessageReadReceiptDetail(teamReceipt(me, m, null), read, unread);
    }

    // ---- pins and quick comments ----

    public synchronized V2NIMMessagePin pin(String me, V2NIMMessageRefer refer, String extension,
                                            boolean update) throws ServerException {
        V2NIMMessage m = requireMessage(me, refer);
        List<V2NIMMessagePin> list = pins.computeIfAbsent(conversationKey(m), k -> new ArrayList<>());
        V2NIMMessagePin existing = findPin(list, m);
        if (update == (existing == null)) {
            throw new ServerException(update ? CODE_NOT_EXIST : CODE_ALREADY_EXIST,
                    update ? "message not pinned" : "message already pinned");
        }
        long t = now();
        V2NIMMessagePin pin = new V2NIMMessagePin(m, me, extension,
                existing == null ? t : existing.getCreateTime(), t);
        list.remove(existing);
        list.add(pin);
        for (String account : participants(m)) {
            push(account, EVENT_PIN, new V2NIMMessagePin(viewOf(account, m), me, extension, pin.getCreateTime(), t));
        }
        return pin;
    }

    public synchronized void unpin(String me, V2NIMMessageRefer refer) throws ServerException {
        V2NIMMessage m = requireMessage(me, refer);
        List<V2NIMMessagePin> list = pins.get(conversationKey(m));
        V2NIMMessagePin existing = list == null ? null : findPin(list, m);
        if (existing == null) {
            throw new ServerException(CODE_NOT_EXIST, "message not pinned");
        }
        list.remove(existing);
        for (String account : participants(m)) {
            push(account, EVENT_UNPIN, new V2NIMMessagePin(viewOf(account, m), me, null, existing.getCreateTime(), now()));
        }
    }

    public synchronized List<V2NIMMessagePin> getPins(String me, String conversationId) throws ServerException {
        String[] key = parse(me, conversationId);
        List<V2NIMMessagePin> list = new ArrayList<>();
        for (V2NIMMessage m : messages) {
            if (inConversation(me, m, key)) {
                V2NIMMessagePin pin = findPin(pins.getOrDefault(conversationKey(m), new ArrayList<>()), m);
                if (pin != null) {
                    list.add(new V2NIMMessagePin(viewOf(me, m), pin.getOperatorId(), pin.getServerExtension(),
                            pin.getCreateTime(), pin.getUpdateTime()));
                }
            }
        }
        return list;
    }

    public synchronized void quickComment(String me, V2NIMMessageRefer refer, long index,
                                          String extension, boolean add) throws ServerException {
        V2NIMMessage m = requireMessage(me, refer);
        List<V2NIMMessageQuickComment> list = comments.computeIfAbsent(m.getMessageServerId(), k -> new ArrayList<>());
        V2NIMMessageQuickComment existing = null;
        for (V2NIMMessageQuickComment c : list) {
            if (c.getIndex() == index && me.equals(c.getOperatorId())) {
                existing = c;
            }
        }
        if (add == (existing != null)) {
            throw new ServerException(add ? CODE_ALREADY_EXIST : CODE_NOT_EXIST,
                    add ? "comment exists" : "comment not exist");
        }
        if (add) {
            list.add(new V2NIMMessageQuickComment(m, me, index, now(), extension));
        } else {
            list.remove(existing);
        }
    }

    public synchronized Map<String, List<V2NIMMessageQuickComment>> getQuickComments(String me,
                                                                                      List<? extends V2NIMMessageRefer> refers) throws ServerException {
        Map<String, List<V2NIMMessageQuickComment>> map = new HashMap<>();
        for (V2NIMMessageRefer refer : refers) {
            V2NIMMessage m = requireMessage(me, refer);
            map.put(m.getMessageClientId(), new ArrayList<>(comments.getOrDefault(m.getMessageServerId(), new ArrayList<>())));
        }
        return map;
    }

    // ---- collections ----

    /** Adds a collection; one with the same unique id is returned instead of a second copy. */
    public synchronized V2NIMCollection addCollection(String me, V2NIMAddCollectionParams params)
            throws ServerException {
        if (params.getCollectionType() <= 0 || params.getCollectionData() == null) {
            throw invalid("collection type and data required");
        }
        List<Collection> list = collections.computeIfAbsent(me, k -> new ArrayList<>());
        if (params.getUniqueId() != null && !params.getUniqueId().isEmpty()) {
            for (Collection c : list) {
                if (params.getUniqueId().equals(c.uniqueId)) {
                    return c;
                }
            }
        }
        Collection c = new Collection(nextId++, params.getCollectionType(), params.getCollectionData(),
                params.getServerExtension(), params.getUniqueId(), now());
        list.add(c);
        return c;
    }

    public synchronized int removeCollections(String me, List<? extends V2NIMCollection> removed) {
        List<Collection> list = collections.getOrDefault(me, new ArrayList<>());
        int count = 0;
        for (V2NIMCollection r : removed) {
            count += list.removeIf(c -> c.getCollectionId().equals(r.getCollectionId())) ? 1 : 0;
        }
        return count;
    }

    public synchronized V2NIMCollection updateCollection(String me, V2NIMCollection collection,
                                                         String extension) throws ServerException {
        for (Collection c : collections.getOrDefault(me, new ArrayList<>())) {
            if (c.getCollectionId().equals(collection.getCollectionId())) {
                c.serverExtension = extension;
                c.updateTime = now();
                return c;
            }
        }
        throw new ServerException(CODE_NOT_EXIST, "collection not exist");
    }

    public synchronized List<V2NIMCollection> getCollections(String me, V2NIMCollectionOption option) {
        List<V2NIMCollection> list = new ArrayList<>();
        for (Collection c : collections.getOrDefault(me, new ArrayList<>())) {
            if (option.getCollectionType() > 0 && c.type != option.getCollectionType()) continue;
            if (option.getBeginTime() > 0 && c.createTime < option.getBeginTime()) continue;
            if (option.getEndTime() > 0 && c.createTime > option.getEndTime()) continue;
            list.add(c);
        }
        list.sort((a, b) -> option.isReverse() ? Long.compare(a.getCreateTime(), b.getCreateTime())
                : Long.compare(b.getCreateTime(), a.getCreateTime()));
        return option.getLimit() > 0 && list.size() > option.getLimit()
                ? new ArrayList<>(list.subList(0, option.getLimit())) : list;
    }

    // ---- teams ----

    /** Creates a team owned by me with the invitees that exist; the others are reported back. */
    public synchronized V2NIMCreateTeamResult createTeam(String me, V2NIMCreateTeamParams params,
                                                         List<String> invitees) throws ServerException {
        if (params.getName() == null || params.getName().isEmpty()) {
            throw invalid("team name is empty");
        }
        long t = now();
        V2NIMTeam team = new V2NIMTeam();
        team.setTeamId(String.valueOf(nextId++));
        team.setTeamType(params.getTeamType() == null ? V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED : params.getTeamType());
        team.setName(params.getName());
        team.setAvatar(params.getAvatar());
        team.setIntro(params.getIntro());
        team.setServerExtension(params.getServerExtension());
        if (params.getMemberLimit() > 0) {
            team.setMemberLimit(params.getMemberLimit());
        }
        team.setOwnerAccountId(me);
        team.setCreateTime(t);
        team.setUpdateTime(t);
        teams.put(team.getTeamId(), team);
        teamMembers.put(team.getTeamId(), new LinkedHashMap<>());
        addMember(team, me, 1);
        List<String> failed = addMembers(team, invitees);
        return new V2NIMCreateTeamResult(copy(team), failed);
    }

    public synchronized V2NIMTeam getTeam(String teamId) throws ServerException {
        return copy(requireTeam(teamId));
    }

    public synchronized List<V2NIMTeam> getJoinedTeams(String me) {
        List<V2NIMTeam> list = new ArrayList<>();
        for (V2NIMTeam team : teams.values()) {
            if (teamMembers.get(team.getTeamId()).containsKey(me)) {
                list.add(copy(team));
            }
        }
        return list;
    }

    public synchronized List<String> invite(String me, String teamId, List<String> invitees)
            throws ServerException {
        requireMember(teamId, me);
        return addMembers(requireTeam(teamId), invitees);
    }

    /** Removes members: the owner may remove anyone but himself, a member only himself. */
    public synchronized void removeMembers(String me, String teamId, List<String> accountIds)
            throws ServerException {
        V2NIMTeam team = requireTeam(teamId);
        requireMember(teamId, me);
        for (String account : accountIds) {
            boolean self = account.equals(me);
            if (self == me.equals(team.getOwnerAccountId())) {
                throw new ServerException(CODE_FORBIDDEN, self ? "the owner cannot leave" : "only the owner can remove members");
            }
            teamMembers.get(teamId).remove(account);
        }
        team.setMemberCount(teamMembers.get(teamId).size());
    }

    /** Joins a team: the team takes anyone who asks while it has room. */
    public synchronized V2NIMTeam joinTeam(String me, String teamId) throws ServerException {
        V2NIMTeam team = requireTeam(teamId);
        if (teamMembers.get(teamId).containsKey(me)) {
            throw new ServerException(CODE_ALREADY_EXIST, "already in team " + teamId);
        }
        if (!addMembers(team, Collections.singletonList(me)).isEmpty()) {
            throw new ServerException(CODE_FORBIDDEN, "team " + teamId + " is full");
        }
        return copy(team);
    }

    /** Sets members' role (0 normal, 2 manager); only the owner may, and not for himself. */
    public synchronized void updateMemberRole(String me, String teamId, List<String> accountIds, int role)
            throws ServerException {
        V2NIMTeam team = requireTeam(teamId);
        if (!me.equals(team.getOwnerAccountId())) {
            throw new ServerException(CODE_FORBIDDEN, "only the owner can change roles");
        }
        if (role != 0 && role != 2) {
            throw invalid("role must be 0 or 2");
        }
        for (String account : accountIds) {
            requireMember(teamId, account);
            if (account.equals(me)) {
                throw invalid("the owner keeps his role");
            }
        }
        for (String account : accountIds) {
            teamMembers.get(teamId).get(account).setMemberRole(role);
        }
    }

    public synchronized void dismissTeam(String me, String teamId) throws ServerException {
        V2NIMTeam team = requireTeam(teamId);
        if (!me.equals(team.getOwnerAccountId())) {
            throw new ServerException(CODE_FORBIDDEN, "only the owner can dismiss");
        }
        teams.remove(teamId);
        teamMembers.remove(teamId);
    }

    public synchronized List<V2NIMTeamMember> getTeamMembers(String me, String teamId) throws ServerException {
        requireMember(teamId, me);
        List<V2NIMTeamMember> list = new ArrayList<>();
        for (V2NIMTeamMember m : teamMembers.get(teamId).values()) {
            list.add(copy(m));
        }
        return list;
    }

    // ---- chatrooms ----

    /** A chatroom: its info, the members in it with their links, its queue. */
    private static final class Chatroom {
        final V2NIMChatroomInfo info = new V2NIMChatroomInfo();
        final Map<Client, V2NIMChatroomMember> members = new LinkedHashMap<>();
        final LinkedHashMap<String, V2NIMChatroomQueueElement> queue = new LinkedHashMap<>();
    }

    /** Opens a chatroom (the server's chatroom API). */
    public synchronized void createChatroom(String roomId, String name) {
        Chatroom room = new Chatroom();
        room.info.setRoomId(roomId);
        room.info.setRoomName(name);
        chatrooms.put(roomId, room);
    }

    /** Enters a chatroom over a chatroom link; the members already in it are told. */
    public synchronized V2NIMChatroomInfo enterChatroom(String me, String roomId, Client client)
            throws ServerException {
        Chatroom room = chatrooms.get(roomId);
        if (room == null) {
            throw new ServerException(CODE_NOT_EXIST, "chatroom not exist: " + roomId);
        }
        V2NIMChatroomMember member = new V2NIMChatroomMember();
        member.setRoomId(roomId);
        member.setAccountId(me);
        member.setRoomNick(users.get(me).name);
        member.setIsOnline(true);
        member.setEnterTime(now());
        for (Client other : room.members.keySet()) {
            other.onEvent(EVENT_CHATROOM_MEMBER_ENTER, member);
        }
        room.members.put(client, member);
        room.info.setOnlineUserCount(room.members.size());
        return room.info;
    }

    public synchronized void exitChatroom(String roomId, Client client) {
        Chatroom room = chatrooms.get(roomId);
        if (room != null) {
            room.members.remove(client);
            room.info.setOnlineUserCount(room.members.size());
        }
    }

    public synchronized List<V2NIMChatroomMember> getChatroomMembers(String me, String roomId)
            throws ServerException {
        return new ArrayList<>(requireEntered(me, roomId).members.values());
    }

    public synchronized void queueOffer(String me, String roomId, String key, String value)
            throws ServerException {
        Chatroom room = requireEntered(me, roomId);
        V2NIMChatroomQueueElement element = new V2NIMChatroomQueueElement(key, value, me, users.get(me).name);
        room.queue.remove(key);
        room.queue.put(key, element);
        for (Client client : room.members.keySet()) {
            client.onEvent(EVENT_CHATROOM_QUEUE_OFFERED, element);
        }
    }

    public synchronized V2NIMChatroomQueueElement queuePoll(String me, String roomId, String key)
            throws ServerException {
        Chatroom room = requireEntered(me, roomId);
        String taken = key != null ? key : room.queue.isEmpty() ? null : room.queue.keySet().iterator().next();
        V2NIMChatroomQueueElement element = taken == null ? null : room.queue.remove(taken);
        if (element == null) {
            throw new ServerException(CODE_NOT_EXIST, "no queue element" + (key == null ? "" : " at " + key));
        }
        for (Client client : room.members.keySet()) {
            client.onEvent(EVENT_CHATROOM_QUEUE_POLLED, element);
        }
        return element;
    }

    private Chatroom requireEntered(String me, String roomId) throws ServerException {
        Chatroom room = roomId == null ? null : chatrooms.get(roomId);
        if (room == null) {
            throw new ServerException(CODE_FORBIDDEN, "not in a chatroom");
        }
        for (V2NIMChatroomMember member : room.members.values()) {
            if (member.getAccountId().equals(me)) {
                return room;
            }
        }
        throw new ServerException(CODE_FORBIDDEN, "not in chatroom " + roomId);
    }

    // ---- AI ----

    /** Registers an AI account and the model that answers for it (the server's account API). */
    public synchronized void createAIUser(String accountId, String name, String model) {
        aiUsers.put(accountId, new V2NIMAIUser(accountId, name, null, model));
    }

    public synchronized List<V2NIMAIUser> getAIUsers() {
        return new ArrayList<>(aiUsers.values());
    }

    /**
     * Takes a model call for an AI account and sends the answer to the caller's clients. No model
     * runs here: the answer names the model and restates the request's content and the number of
     * context messages it came with.
     */
    public synchronized void proxyAIModelCall(String me, V2NIMProxyAIModelCallParams params)
            throws ServerException {
        V2NIMAIUser ai = aiUsers.get(params.getAccountId());
        if (ai == null) {
            throw new ServerException(CODE_NOT_EXIST, "no AI account " + params.getAccountId());
        }
        int context = params.getMessages() == null ? 0 : params.getMessages().size();
        String answer = ai.getModel() + " (" + context + " context messages): " + params.getContent().getMsg();
        push(me, EVENT_AI_ANSWER, new V2NIMAIModelCallResult(200, ai.getAccountId(), params.getRequestId(),
                new V2NIMAIModelCallContent(answer, params.getContent().getType())));
    }

    // ---- upload ----

    /** Hands out a one-use token for uploading one file. */
    public synchronized String applyUploadToken(String me, String fileName) {
        String token = me + "-" + (nextId++) + "-" + Integer.toHexString(fileName.hashCode());
        uploadTokens.put(token, fileName);
        return token;
    }

    /** Stores the uploaded bytes under a token and answers with the file's url. */
    public synchronized String upload(String token, byte[] data) throws ServerException {
        String fileName = uploadTokens.remove(token);
        if (fileName == null) {
            throw new ServerException(CODE_FORBIDDEN, "invalid upload token");
        }
        String url = "nim://loopback/" + token + "/" + fileName;
        files.put(url, data);
        return url;
    }

    public synchronized byte[] download(String url) throws ServerException {
        byte[] data = files.get(url);
        if (data == null) {
            throw new ServerException(CODE_NOT_EXIST, "file not exist");
        }
        return data;
    }

    // ---- helpers ----

    private void push(String account, String type, Object data) {
        List<Client> list = clients.get(account);
        if (list != null) {
            for (Client client : list) {
                client.onEvent(type, data);
            }
        }
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** Times strictly increase, so the order of records follows the order of requests. */
    private long lastTime;

    private static ServerException invalid(String desc) {
        return new ServerException(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), desc);
    }

    private User requireUser(String accountId) throws ServerException {
        User user = users.get(accountId);
        if (user == null) {
            throw new ServerException(CODE_NOT_EXIST, "account not exist: " + accountId);
        }
        return user;
    }

    private V2NIMTeam requireTeam(String teamId) throws ServerException {
        V2NIMTeam team = teams.get(teamId);
        if (team == null) {
            throw new ServerException(CODE_NOT_EXIST, "team not exist: " + teamId);
        }
        return team;
    }

    private void requireMember(String teamId, String account) throws ServerException {
        requireTeam(teamId);
        if (!teamMembers.get(teamId).containsKey(account)) {
            throw new ServerException(CODE_FORBIDDEN, "not a member of team " + teamId);
        }
    }

    private List<String> addMembers(V2NIMTeam team, List<String> invitees) {
        List<String> failed = new ArrayList<>();
        if (invitees != null) {
            for (String account : invitees) {
                if (!users.containsKey(account) || teamMembers.get(team.getTeamId()).size() >= team.getMemberLimit()) {
                    failed.add(account);
                } else if (!teamMembers.get(team.getTeamId()).containsKey(account)) {
                    addMember(team, account, 0);
                }
            }
        }
        return failed;
    }

    private void addMember(V2NIMTeam team, String account, int role) {
        V2NIMTeamMember member = new V2NIMTeamMember();
        member.setTeamId(team.getTeamId());
        member.setTeamType(team.getTeamType());
        member.setAccountId(account);
        member.setMemberRole(role);
        member.setJoinTime(now());
        teamMembers.get(team.getTeamId()).put(account, member);
        team.setMemberCount(teamMembers.get(team.getTeamId()).size());
    }

    private Set<String> blockList(String account) {
        return blockLists.computeIfAbsent(account, k -> new LinkedHashSet<>());
    }

    private Map<String, V2NIMConversation> conversationsOf(String account) {
        return conversations.computeIfAbsent(account, k -> new LinkedHashMap<>());
    }

    private Map<String, V2NIMConversationGroup> groupsOf(String account) {
        return groups.computeIfAbsent(account, k -> new LinkedHashMap<>());
    }

    private V2NIMConversationGroup requireGroup(String me, String groupId) throws ServerException {
        V2NIMConversationGroup group = groupsOf(me).get(groupId);
        if (group == null) {
            throw new ServerException(CODE_NOT_EXIST, "group not exist: " + groupId);
        }
        return group;
    }

    private V2NIMConversation requireConversation(String me, String conversationId) throws ServerException {
        V2NIMConversation c = conversationsOf(me).get(conversationId);
        if (c == null) {
            throw new ServerException(CODE_NOT_EXIST, "conversation not exist: " + conversationId);
        }
        return c;
    }

    /** [type value, target] of a conversation id of this account. */
    private static String[] parse(String me, String conversationId) throws ServerException {
        String[] parts = conversationId == null ? new String[0] : conversationId.split("\\|", 3);
        if (parts.length != 3 || !parts[0].equals(me) || parts[2].isEmpty()
                || !parts[1].matches("[123]")) {
            throw invalid("invalid conversationId: " + conversationId);
        }
        return new String[]{parts[1], parts[2]};
    }

    private V2NIMConversation conversation(String account, V2NIMConversationType type, String target,
                                           boolean create) {
        String id = account + "|" + type.getValue() + "|" + target;
        V2NIMConversation c = conversationsOf(account).get(id);
        if (c == null && create) {
            c = new V2NIMConversation();
            c.setConversationId(id);
            c.setType(type);
            boolean p2p = type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
            c.setName(p2p ? users.get(target).name : teams.get(target).getName());
            c.setAvatar(p2p ? users.get(target).avatar : teams.get(target).getAvatar());
            c.setGroupIds(new ArrayList<>());
            c.setCreateTime(now());
            c.setUpdateTime(c.getCreateTime());
            conversationsOf(account).put(id, c);
        }
        return c;
    }

    private void touch(String account, V2NIMConversationType type, String target, V2NIMMessage m,
                       boolean received) {
        String convTarget = type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P && received
                ? m.getSenderId() : target;
        V2NIMConversation c = conversation(account, type, convTarget, true);
        c.setUpdateTime(m.getCreateTime());
        if (m.getMessageConfig() == null || m.getMessageConfig().isLastMessageUpdateEnabled()) {
            c.setLastMessage(lastMessage(account, m));
        }
        boolean countsUnread = m.getMessageConfig() == null || m.getMessageConfig().isUnreadEnabled();
        if (received && countsUnread) {
            c.setUnreadCount(c.getUnreadCount() + 1);
        }
        changed(account, c);
    }

    private V2NIMLastMessage lastMessage(String account, V2NIMMessage m) {
        return new V2NIMLastMessage(V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_DEFAULT, viewOf(account, m),
                m.getMessageType(), m.getText());
    }

    /** This account's conversation of the message when the message is its last one, else null. */
    private V2NIMConversation conversationEndingWith(String account, V2NIMMessage m) {
        V2NIMConversation c = conversation(account, m.getConversationType(), targetOf(account, m), false);
        return c != null && c.getLastMessage() != null
                && m.getMessageServerId().equals(c.getLastMessage().getMessageRefer().getMessageServerId()) ? c : null;
    }

    private void changed(String account, V2NIMConversation c) {
        List<V2NIMConversation> list = new ArrayList<>();
        list.add(copy(c));
        push(account, EVENT_CONVERSATION, list);
    }

    private static boolean matches(V2NIMConversation c, V2NIMConversationOption option) {
        if (option.getConversationTypes() != null && !option.getConversationTypes().isEmpty()
                && !option.getConversationTypes().contains(c.getType())) return false;
        if (option.isOnlyUnread() && c.getUnreadCount() == 0) return false;
        if (option.getConversationGroupIds() != null) {
            for (String groupId : option.getConversationGroupIds()) {
                if (c.getGroupIds() == null || !c.getGroupIds().contains(groupId)) return false;
            }
        }
        return true;
    }

    private String targetOf(String me, V2NIMMessage m) {
        if (m.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            return me.equals(m.getSenderId()) ? m.getReceiverId() : m.getSenderId();
        }
        return m.getReceiverId();
    }

    private boolean canSee(String me, V2NIMMessage m) {
        if (m.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            return me.equals(m.getSenderId()) || me.equals(m.getReceiverId());
        }
        Map<String, V2NIMTeamMember> members = teamMembers.get(m.getReceiverId());
        return members != null && members.containsKey(me);
    }

    private boolean inConversation(String me, V2NIMMessage m, String[] key) {
        return canSee(me, m) && String.valueOf(m.getConversationType().getValue()).equals(key[0])
                && targetOf(me, m).equals(key[1]);
    }

    private boolean isDeleted(String me, V2NIMMessage m) {
        Set<String> deleted = deletedByAccount.get(me);
        return deleted != null && deleted.contains(m.getMessageServerId());
    }

    private V2NIMMessage requireMessage(String me, V2NIMMessageRefer refer) throws ServerException {
        for (V2NIMMessage m : messages) {
            boolean same = refer.getMessageServerId() != null
                    ? refer.getMessageServerId().equals(m.getMessageServerId())
                    : refer.getMessageClientId() != null && refer.getMessageClientId().equals(m.getMessageClientId());
            if (same && canSee(me, m)) {
                return m;
            }
        }
        throw new ServerException(CODE_NOT_EXIST, "message not exist");
    }

    private List<String> participants(V2NIMMessage m) {
        List<String> list = new ArrayList<>();
        if (m.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            list.add(m.getSenderId());
            if (!m.getReceiverId().equals(m.getSenderId())) {
                list.add(m.getReceiverId());
            }
        } else if (teamMembers.containsKey(m.getReceiverId())) {
            list.addAll(teamMembers.get(m.getReceiverId()).keySet());
        }
        return list;
    }

    private static String conversationKey(V2NIMMessage m) {
        if (m.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            String a = m.getSenderId();
            String b = m.getReceiverId();
            return a.compareTo(b) < 0 ? a + "," + b : b + "," + a;
        }
        return m.getReceiverId();
    }

    private static V2NIMMessagePin findPin(List<V2NIMMessagePin> list, V2NIMMessage m) {
        for (V2NIMMessagePin pin : list) {
            if (m.getMessageServerId().equals(pin.getMessageRefer().getMessageServerId())) {
                return pin;
            }
        }
        return null;
    }

    private V2NIMTeamMessageReadReceipt teamReceipt(String viewer, V2NIMMessage m, String latestReader) {
        int members = teamMembers.containsKey(m.getReceiverId()) ? teamMembers.get(m.getReceiverId()).size() - 1 : 0;
        int read = teamReaders.getOrDefault(m.getMessageServerId(), new LinkedHashSet<>()).size();
        return new V2NIMTeamMessageReadReceipt(viewer + "|" + m.getConversationType().getValue() + "|" + m.getReceiverId(),
                m.getMessageServerId(), m.getMessageClientId(), read, Math.max(members - read, 0), latestReader);
    }

    /** The message as this account sees it: its conversation id and whether it sent it. */
    private V2NIMMessage viewOf(String account, V2NIMMessage stored) {
        V2NIMMessage view = copy(stored);
        view.setConversationId(account + "|" + stored.getConversationType().getValue() + "|" + targetOf(account, stored));
        view.setSelf(account.equals(stored.getSenderId()));
        if (!view.isSelf() && view.getAttachment() instanceof V2NIMMessageFileAttachment) {
            // A file's path is the sender's device's own; others get the file by its url.
            ((V2NIMMessageFileAttachment) view.getAttachment()).setPath(null);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T copy(T object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
