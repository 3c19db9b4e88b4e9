/*
 * Converts V2 messages to and from a compact JSON string whose keys are numeric strings, one key
 * per message field or config setting. messageSerialization reads a MessageImpl's getters and
 * writes each value under its key. messageDeserialization reads the same keys back into a new
 * MessageImpl and rebuilds the push, antispam, message, route, robot, stream, AI and
 * thread-reference settings. Session id and conversation id are not taken from the JSON; on read
 * they are recomputed from the type, sender, receiver and the account CurrentAccount reports at
 * that moment. Reading is all-or-nothing: any field that fails to parse is logged and the whole
 * result is null.
 */
package com.netease.nimlib.sdk.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.log.c.b.V2Log;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.session.AccountIdListJson;
import com.netease.nimlib.v2.session.SessionTypeConverter;
import com.netease.nimlib.v2.notification.MessageImpl;
import com.netease.nimlib.v2.notification.MessageReferImpl;
import com.netease.nimlib.v2.receipt.AttachmentParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息序列化和反序列化
 */
public class V2NIMMessageConverter {

    private static final String TAG = "V2NIMMessageConverter";

    /**
     * Rebuilds a MessageImpl from the text that messageSerialization writes. Null or empty input
     * gives null, and so does text that is not a JSON object. Each key is optional and is checked
     * with has before it is read. A present key whose value cannot be read as the expected type
     * makes the method log that key's raw text and return null, not a partly filled message.
     */
    public static V2NIMMessage messageDeserialization(String jsonMsg) {
        if (TextUtils.isEmpty(jsonMsg)) {
            return null;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(jsonMsg);
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, msg format error, msg = " + jsonMsg, t);
            return null;
        }
        // The message is filled field by field in the key order below, and it is returned only
        // after every step succeeds.
        MessageImpl msg = new MessageImpl();

        V2NIMConversationType conversationType = null;
        // Kept as a boxed Integer so that a missing key "0" can be told apart from a real type
        // value; it stays null when the key is absent.
        Integer type = null;

        try {
            // Keys "0", "1" and "2" come first because the session id, the conversation id and
            // both thread references below depend on them.
            if (json.has("0")) {
                type = json.getInt("0");
                // The stored number is the V1 session type value. It is mapped to SessionTypeEnum
                // first and then to the V2 conversation type, and this conversationType is reused
                // later for the conversation id and both thread references.
                conversationType = SessionTypeConverter.toConversationType(SessionTypeEnum.typeOfValue(type));
                msg.setConversationType(conversationType);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, conversationType error, conversationType = " + json.optString("0"), t);
            return null;
        }

        String receiverId = null;
        try {
            if (json.has("1")) {
                receiverId = json.getString("1");
                msg.setReceiverId(receiverId);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, receiverId error, receiverId = " + json.optString("1"), t);
            return null;
        }

        String senderId = null;
        try {
            if (json.has("2")) {
                senderId = json.getString("2");
                msg.setSenderId(senderId);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, senderId error,senderId = " + json.optString("2"), t);
            return null;
        }

        // The session id depends on the account returned by CurrentAccount.getAccount() at read time. The same JSON
        // read under a different account can therefore give a different session id and
        // conversation id. Keys "0", "1" and "2" must be parsed before this point.
        String currentId = CurrentAccount.getAccount();
        // A missing key "0" is passed as -1, which is neither 0 nor 2, so sessionIdOfMsg takes its
        // last branch and returns receiverId, or null when no account is set. Example:
        // {"1":"b","2":"a"} with current account "a" gives session id "b".
        String sessionId = sessionIdOfMsg(type == null ? -1 : type, senderId, receiverId, currentId);
        msg.setSessionId(sessionId);
        // The conversation id is derived from the session id just computed and the parsed type, so
        // it changes whenever either of them changes. It is rebuilt here on every read.
        String conversationId = V2NIMConversationIdUtil.conversationId(sessionId, conversationType);
        msg.setConversationId(conversationId);

        try {
            if (json.has("4")) {
                msg.setFromClientType(json.getInt("4"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, fromClientType error, fromClientType = " + json.optString("4"), t);
            return null;
        }
        try {
            if (json.has("6")) {
                msg.setFromNick(json.getString("6"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, fromNick error, fromNick = " + json.optString("6"), t);
            return null;
        }
        try {
            if (json.has("7")) {
                msg.setCreateTime(json.getLong("7"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, createTime error, createTime = " + json.optString("7"), t);
            return null;
        }
        V2NIMMessageType messageType = null;
        try {
            if (json.has("8")) {
                // The resulting type is kept in a local as well as on the message because the
                // attachment parser below needs it; it stays null when key "8" is absent.
                messageType = V2NIMMessageType.typeOfValue(json.getInt("8"));
                msg.setMessageType(messageType);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageType error, messageType = " + json.optString("8"), t);
            return null;
        }
        try {
            if (json.has("9")) {
                msg.setText(json.getString("9"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, text error, text = " + json.optString("9"), t);
            return null;
        }
        // subtype defaults to 0 and must be read before key "10", because the attachment parser
        // takes both messageType and subtype. If "10" were read first, the parser would always get
        // 0.
        int subtype = 0;
        try {
            if (json.has("41")) {
                subtype = json.getInt("41");
                msg.setSubType(subtype);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, subtype error, subtype = " + json.optString("41"), t);
            return null;
        }
        try {
            if (json.has("10")) {
                String attachment = json.getString("10");
                // The raw attachment text goes to AttachmentParser's shared instance together with
                // the type and subtype. An exception thrown there fails the whole read.
                msg.setAttachment(AttachmentParser.getInstance().parse(messageType, subtype, attachment));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, attachment error, attachment = " + json.optString("10"), t);
            return null;
        }
        try {
            if (json.has("11")) {
                msg.setMessageClientId(json.getString("11"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageClientId error, messageClientId = " + json.optString("11"), t);
            return null;
        }
        try {
            if (json.has("12")) {
                // Key "12" holds the V1 numeric server id as a long.
                msg.setServerIdV1(json.getLong("12"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageServerId error, messageServerId = " + json.optString("12"), t);
            return null;
        }
        try {
            if (json.has("15")) {
                msg.setServerExtension(json.getString("15"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, serverExtension error, serverExtension = " + json.optString("15"), t);
            return null;
        }
        // pushConfig
        V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder pushConfigBuilder = V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder();
        // A push config is always built and set on the message, even when none of its keys are
        // present; keys that are missing keep the builder defaults.
        try {
            if (json.has("107")) {
                // Boolean settings are stored as integers, and only exactly 1 means true, so 0, 2
                // and -1 all read as false.
                pushConfigBuilder.withPushEnabled(json.getInt("107") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, pushConfig error, pushEnable = " + json.optString("107"), t);
            return null;
        }
        try {
            if (json.has("16")) {
                pushConfigBuilder.withPayload(json.getString("16"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, pushConfig error, pushPayload = " + json.optString("16"), t);
            return null;
        }
        try {
            if (json.has("17")) {
                pushConfigBuilder.withContent(json.getString("17"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, pushConfig error, pushContent = " + json.optString("17"), t);
            return null;
        }
        try {
            if (json.has("110")) {
                pushConfigBuilder.withPushNickEnabled(json.getInt("110") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, pushConfig error, needPushNick = " + json.optString("110"), t);
            return null;
        }
        try {
            if (json.has("19")) {
                pushConfigBuilder.withForcePushContent(json.getString("19"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, pushConfig error, forcePushContent = " + json.optString("19"), t);
            return null;
        }
        try {
            if (json.has("20")) {
                pushConfigBuilder.withForcePush(json.getInt("20") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, pushConfig error, isForcePush = " + json.optString("20"), t);
            return null;
        }
        try {
            if (json.has("18")) {
                // optString is used here, and an empty value skips the list parse, so "18":""
                // leaves the force-push account list at the builder default. A non-empty value
                // goes through AccountIdListJson.parse, which reads the text that
                // AccountIdListJson.toJson produces in messageSerialization.
                String forcePushJson = json.optString("18");
                if (!TextUtils.isEmpty(forcePushJson)) {
                    pushConfigBuilder.withForcePushAccountIds(AccountIdListJson.parse(forcePushJson));
                }
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, pushConfig error, forcePushList = " + json.optString("18"), t);
            return null;
        }
        msg.setPushConfig(pushConfigBuilder.build());

        // antispamConfig
        V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder antispamConfigBuilder = V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder();
        // The antispam config is built the same way as the push config: it is always set, and each
        // of its fields is read only when its key is present.
        try {
            if (json.has("22")) {
                antispamConfigBuilder.withAntispamCustomMessage(json.getString("22"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, antispamConfig error, antispamCustomMessage = " + json.optString("22"), t);
            return null;
        }
        try {
            if (json.has("25")) {
                antispamConfigBuilder.withAntispamEnabled(json.getInt("25") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, antispamConfig error, antispamEnabled = " + json.optString("25"), t);
            return null;
        }
        try {
            if (json.has("23")) {
                antispamConfigBuilder.withAntispamBusinessId(json.getString("23"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, antispamConfig error, antispamBusinessId = " + json.optString("23"), t);
            return null;
        }
        try {
            if (json.has("42")) {
                antispamConfigBuilder.withAntispamCheating(json.getString("42"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, antispamConfig error, antispamCheating = " + json.optString("42"), t);
            return null;
        }
        try {
            if (json.has("44")) {
                antispamConfigBuilder.withAntispamExtension(json.getString("44"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, antispamConfig error, antispamExtension = " + json.optString("44"), t);
            return null;
        }
        msg.setAntispamConfig(antispamConfigBuilder.build());

        // messageConfig
        V2NIMMessageConfig.V2NIMMessageConfigBuilder messageConfigBuilder = V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder();
        // The message config is built the same way. Key "26" is read like the others, but the
        // writer emits it only when read receipts are on, so a message written with them off
        // arrives here without "26" and keeps the builder default.
        try {
            if (json.has("26")) {
                messageConfigBuilder.withReadReceiptEnabled(json.getInt("26") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageConfig error, readReceiptEnabled = " + json.optString("26"), t);
            return null;
        }
        try {
            if (json.has("28")) {
                messageConfigBuilder.withLastMessageUpdateEnabled(json.getInt("28") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageConfig error, lastMessageUpdateEnabled = " + json.optString("28"), t);
            return null;
        }
        try {
            if (json.has("100")) {
                messageConfigBuilder.withHistoryEnabled(json.getInt("100") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageConfig error, historyEnable = " + json.optString("100"), t);
            return null;
        }
        try {
            if (json.has("101")) {
                messageConfigBuilder.withRoamingEnabled(json.getInt("101") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageConfig error, roamingEnable = " + json.optString("101"), t);
            return null;
        }
        try {
            if (json.has("102")) {
                messageConfigBuilder.withOnlineSyncEnabled(json.getInt("102") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageConfig error, onlineSyncEnabled = " + json.optString("102"), t);
            return null;
        }
        try {
            if (json.has("108")) {
                messageConfigBuilder.withOfflineEnabled(json.getInt("108") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageConfig error, offlineEnabled = " + json.optString("108"), t);
            return null;
        }
        try {
            if (json.has("109")) {
                messageConfigBuilder.withUnreadEnabled(json.getInt("109") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, messageConfig error, unreadEnabled = " + json.optString("109"), t);
            return null;
        }
        msg.setMessageConfig(messageConfigBuilder.build());

        // The thread root fields (keys 34 to 38) are collected into locals first. hasThread
        // becomes true if any one of those keys is present, and the fields that were not set stay
        // null or 0.
        boolean hasThread = false;
        String threadRootSenderId = null;
        String threadRootReceiverId = null;
        long threadRootCreateTime = 0;
        long threadRootMessageServerId = 0;
        String threadRootMessageClientId = null;
        try {
            if (json.has("34")) {
                threadRootSenderId = json.getString("34");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadRootSenderId error, threadRoot senderId = " + json.optString("34"), t);
            return null;
        }
        try {
            if (json.has("35")) {
                threadRootReceiverId = json.getString("35");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadRootReceiverId error, threadRoot receiverId = " + json.optString("35"), t);
            return null;
        }
        try {
            if (json.has("36")) {
                threadRootCreateTime = json.getLong("36");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadRootCreateTime error, threadRoot createTime = " + json.optString("36"), t);
            return null;
        }
        try {
            if (json.has("37")) {
                threadRootMessageServerId = json.getLong("37");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadRootMessageServerId error, threadRoot messageServerId = " + json.optString("37"), t);
            return null;
        }
        try {
            if (json.has("38")) {
                threadRootMessageClientId = json.getString("38");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadRootMessageClientId error, threadRoot messageClientId = " + json.optString("38"), t);
            return null;
        }
        if (hasThread) {
            // The root reference takes the parent message's conversationType and sessionId, not
            // values of its own. Example: if only "37":5 is present, the root has server id 5,
            // null sender, receiver and client ids, and create time 0.
            MessageReferImpl threadRoot = new MessageReferImpl(threadRootSenderId, threadRootReceiverId, threadRootMessageClientId, threadRootMessageServerId, conversationType, sessionId, threadRootCreateTime);
            msg.setThreadRoot(threadRoot);
        }

        // hasThread is reset so that the reply reference (keys 29 to 33) is created only from its
        // own keys, whether or not a root was found.
        hasThread = false;
        String threadReplySenderId = null;
        String threadReplyReceiverId = null;
        long threadReplyCreateTime = 0;
        long threadReplyMessageServerId = 0;
        String threadReplyMessageClientId = null;
        try {
            if (json.has("29")) {
                threadReplySenderId = json.getString("29");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadReplySenderId error, threadReply senderId = " + json.optString("29"), t);
            return null;
        }
        try {
            if (json.has("30")) {
                threadReplyReceiverId = json.getString("30");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadReplyReceiverId error, threadReply receiverId = " + json.optString("30"), t);
            return null;
        }
        try {
            if (json.has("31")) {
                threadReplyCreateTime = json.getLong("31");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadReplyCreateTime error, threadReply createTime = " + json.optString("31"), t);
            return null;
        }
        try {
            if (json.has("32")) {
                threadReplyMessageServerId = json.getLong("32");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadReplyMessageServerId error, threadReply messageServerId = " + json.optString("32"), t);
            return null;
        }
        try {
            if (json.has("33")) {
                threadReplyMessageClientId = json.getString("33");
                hasThread = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, threadReplyMessageClientId error, threadReply messageClientId = " + json.optString("33"), t);
            return null;
        }
        if (hasThread) {
            // Built the same way as the root, and it shares the parent's conversation type and
            // session id.
            MessageReferImpl threadReply = new MessageReferImpl(threadReplySenderId, threadReplyReceiverId, threadReplyMessageClientId, threadReplyMessageServerId, conversationType, sessionId, threadReplyCreateTime);
            msg.setThreadReply(threadReply);
        }
        // delete
        try {
            if (json.has("39")) {
                // Key "39" is 1 only for deleted messages; any other value reads as not deleted.
                msg.setDeleted(json.getInt("39") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, delete error, delete = " + json.optString("39"), t);
            return null;
        }
        try {
            if (json.has("40")) {
                msg.setCallbackExtension(json.getString("40"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, callbackExt error, callbackExt = " + json.optString("40"), t);
            return null;
        }
        try {
            if (json.has("46")) {
                // An exception from TimeConsumingStatistics.parse is caught below and turns the
                // whole result into null, even though this field is optional.
                TimeConsumingStatistics timeConsumingStatistics = TimeConsumingStatistics.parse(json.getString("46"));
                msg.setTimeConsumingStatistics(timeConsumingStatistics);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, clientExt error, clientExt = " + json.optString("46"), t);
            return null;

        }

        // robotConfig
        String function = null;
        String topic = null;
        String customContent = null;
        String accountId = null;
        boolean hasEnd = false;
        // A robot config is created only when function, topic or customContent (keys 47 to 49) is
        // present. accountId (key 50) is read but does not set hasEnd, so JSON that has only "50"
        // yields no robot config.
        try {
            if (json.has("47")) {
                function = json.getString("47");
                hasEnd = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, robotConfig error, function = " + json.optString("47"), t);
            return null;
        }
        try {
            if (json.has("48")) {
                topic = json.getString("48");
                hasEnd = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, robotConfig error, topic = " + json.optString("48"), t);
            return null;
        }
        try {
            if (json.has("49")) {
                customContent = json.getString("49");
                hasEnd = true;
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, robotConfig error, customContent = " + json.optString("49"), t);
            return null;
        }
        try {
            if (json.has("50")) {
                accountId = json.getString("50");
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, robotConfig error, accountId = " + json.optString("50"), t);
            return null;
        }
        // Every field is passed to the builder, including nulls for the keys that were absent.
        if (hasEnd) {
            V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder robotConfingBuilder = V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder.builder();
            robotConfingBuilder.withFunction(function);
            robotConfingBuilder.withTopic(topic);
            robotConfingBuilder.withCustomContent(customContent);
            robotConfingBuilder.withAccountId(accountId);

            msg.setRobotConfig(robotConfingBuilder.build());
        }

        // routeConfig
        V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder routeConfigBuilder = V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder();
        // The route config is always set, like the push and antispam configs.
        try {
            if (json.has("105")) {
                routeConfigBuilder.withRouteEnabled(json.getInt("105") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, routeConfig error, routeEnable = " + json.optString("105"), t);
            return null;
        }
        try {
            if (json.has("43")) {
                routeConfigBuilder.withRouteEnvironment(json.getString("43"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, routeConfig error, routeEnvironment = " + json.optString("43"), t);
            return null;
        }
        msg.setRouteConfig(routeConfigBuilder.build());

        // isBlackListed
        try {
            if (json.has("106")) {
                // 1 means blacklisted. The writer always emits this key as 1 or 0.
                msg.setBlackListed(json.getInt("106") == 1);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, isBlackListed error, isBlackListed = " + json.optString("106"), t);
            return null;
        }

        // AI config
        try {
            // stream config
            boolean isStream = json.optInt("65") == 1;
            // optInt returns 0 for a key that is absent or not numeric instead of throwing. So
            // isStream is true only when "65" is exactly 1, and stream_status falls back to 0.
            // Keys 65 and 67 feed both the stream config and the AI config below.
            int stream_status = json.optInt("67");
            if (isStream) {
                V2NIMMessageStreamConfig streamConfig = new V2NIMMessageStreamConfig();
                streamConfig.setStatus(V2NIMMessageStreamStatus.typeOfValue(stream_status));
                msg.setStreamConfig(streamConfig);
            }

            // An AI config exists only when key "56" is present. Its status comes from "55" (0
            // when absent), and it reuses isStream and stream_status from above;
            // RagInfoListJson.parse gets an empty string when "66" is absent. One try block covers
            // the stream part and the AI part, so an exception from any of these calls makes the
            // whole result null, while the log shows only key "56".
            if (json.has("56")) {
                V2NIMMessageAIConfig aiConfigBuilder = new V2NIMMessageAIConfig();
                aiConfigBuilder.setAccountId(json.optString("56"));
                aiConfigBuilder.setAIStatus(V2NIMMessageAIStatus.typeOfValue(json.optInt("55")));
                aiConfigBuilder.setAIStream(isStream);
                aiConfigBuilder.setAIStreamStatus(V2NIMMessageAIStreamStatus.typeOfValue(stream_status));
                aiConfigBuilder.setAIRAGs(com.netease.nimlib.v2.a.RagInfoListJson.parse(json.optString("66")));
                msg.setAIConfig(aiConfigBuilder);
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, ai_agent_account error, ai_agent_account = " + json.optString("56"), t);
            return null;
        }

        try {
            if (json.has("61")) {
                // optInt, optLong and optString fall back to defaults rather than throwing, so a
                // non-numeric "61" or "62" is set as 0 instead of failing the read.
                msg.setErrorCode(json.optInt("61"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, ai_agent_error_code error, ai_agent_error_code = " + json.optInt("61"), t);
            return null;
        }

        try {
            if (json.has("62")) {
                msg.setModifyTime(json.optLong("62"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, modifyTimetag error, modifyTimetag = " + json.optLong("62"), t);
            return null;
        }

        try {
            if (json.has("63")) {
                msg.setModifyAccountId(json.optString("63"));
            }
        } catch (Throwable t) {
            V2Log.e(TAG, "messageDeserialization exception, modifyAccid error, modifyAccid = " + json.optString("63"), t);
            return null;
        }
        // Reached only when every present key parsed without an exception.
        return msg;
    }

    /**
     * Writes the numeric-key JSON that messageDeserialization reads back. A null message gives
     * null; any other message gives a string. Boolean flags are written as 1 or 0. Key "0" holds
     * the V1 session type value, which the reader maps back through SessionTypeEnum and SessionTypeConverter.a.
     */
    public static String messageSerialization(V2NIMMessage message) {
        if (message == null) {
            return null;
        }
        // Only the MessageImpl implementation can be serialized. Any other V2NIMMessage makes this cast
        // throw ClassCastException, which the JSONException handler below does not catch.
        MessageImpl msg = (MessageImpl) message;

        // All keys are written inside one try block. org.json's put with a null value removes the
        // key instead of storing null, so null strings such as a missing fromNick or
        // serverExtension are left out of the output, and the reader's has check then skips them.
        JSONObject json = new JSONObject();
        try {
            // conversationId 计算，不需要序列化
            json.put("0", msg.getConversationTypeV1().getValue());
            // Sender and receiver are written so that the reader can recompute the session and
            // conversation ids against its own current account.
            json.put("1", msg.getReceiverId());
            json.put("2", msg.getSenderId());
            // fromClientType
            json.put("4", msg.getFromClientType());
            json.put("6", msg.getFromNick());
            // createTime, like serverIdV1 under "12", is a long that is always written, even when
            // it is 0.
            json.put("7", msg.getCreateTime());
            // The message type is written only when it is set. Without it the reader leaves the
            // type null and passes null to the attachment parser.
            if (msg.getMessageType() != null) {
                json.put("8", msg.getMessageType().getValue());
            }
            json.put("9", msg.getText());

            String attachment = msg.getAttachmentText();
            // Empty attachment text is left out entirely, so the reader never calls the attachment
            // parser for it.
            if (!TextUtils.isEmpty(attachment)) {
                json.put("10", attachment);
            }
            json.put("11", msg.getMessageClientId());
            json.put("12", msg.getServerIdV1());
            json.put("15", msg.getServerExtension());

            // pushConfig
            V2NIMMessagePushConfig pushConfig = msg.getPushConfig();
            // Push fields are written only when a push config exists. Its flags become 1 or 0, and
            // the force-push list is written only when it is non-null, as AccountIdListJson text.
            if (pushConfig != null) {
                json.put("107", pushConfig.isPushEnabled() ? 1 : 0);
                json.put("16", pushConfig.getPushPayload());
                json.put("17", pushConfig.getPushContent());
                json.put("110", pushConfig.isPushNickEnabled() ? 1 : 0);
                List<String> pushList = pushConfig.getForcePushAccountIds();
                if (pushList != null) {
                    json.put("18", AccountIdListJson.toJson(pushList));
                }
                json.put("19", pushConfig.getForcePushContent());
                json.put("20", pushConfig.isForcePush() ? 1 : 0);
            }

            // antispamConfig
            V2NIMMessageAntispamConfig antispamConfig = msg.getAntispamConfig();
            if (antispamConfig != null) {
                // Key "21" records 1 when a custom antispam message exists, with the message
                // itself under "22", and 0 otherwise.
                if (antispamConfig.getAntispamCustomMessage() != null) {
                    json.put("21", 1);
                    json.put("22", antispamConfig.getAntispamCustomMessage());
                } else {
                    json.put("21", 0);
                }
                json.put("23", antispamConfig.getAntispamBusinessId());
                json.put("25", antispamConfig.isAntispamEnabled() ? 1 : 0);
                json.put("42", antispamConfig.getAntispamCheating());
                json.put("44", antispamConfig.getAntispamExtension());
            }


            // messageConfig
            V2NIMMessageConfig messageConfig = msg.getMessageConfig();
            if (messageConfig != null) {
                // Read receipts are written only when enabled, unlike the other flags here, which
                // are always written as 1 or 0.
                if (messageConfig.isReadReceiptEnabled()) {
                    json.put("26", 1);
                }
                json.put("28", messageConfig.isLastMessageUpdateEnabled() ? 1 : 0);
                json.put("100", messageConfig.isHistoryEnabled() ? 1 : 0);
                json.put("101", messageConfig.isRoamingEnabled() ? 1 : 0);
                json.put("102", messageConfig.isOnlineSyncEnabled() ? 1 : 0);
                json.put("108", messageConfig.isOfflineEnabled() ? 1 : 0);
                json.put("109", messageConfig.isUnreadEnabled() ? 1 : 0);
            }

            // Thread references are cast to MessageReferImpl so that getServerIdV1 can be read.
            // The reply goes under keys 29 to 33 and the root under 34 to 38, the same key groups
            // the reader uses.
            MessageReferImpl threadReply = (MessageReferImpl) msg.getThreadReply();
            if (threadReply != null) {
                json.put("29", threadReply.getSenderId());
                json.put("30", threadReply.getReceiverId());
                json.put("31", threadReply.getCreateTime());
                json.put("32", threadReply.getServerIdV1());
                json.put("33", threadReply.getMessageClientId());
            }

            MessageReferImpl threadRoot = (MessageReferImpl) msg.getThreadRoot();
            if (threadRoot != null) {
                json.put("34", threadRoot.getSenderId());
                json.put("35", threadRoot.getReceiverId());
                json.put("36", threadRoot.getCreateTime());
                json.put("37", threadRoot.getServerIdV1());
                json.put("38", threadRoot.getMessageClientId());
            }

            // The deleted flag, the callback extension and the subtype follow. subtype is always
            // put, so every message written here carries key "41" for the attachment parse on
            // read.
            json.put("39", msg.isDeleted() ? 1 :0);
            json.put("40", msg.getCallbackExtension());
            json.put("41", msg.getSubType());
            TimeConsumingStatistics clientExt = msg.getTimeConsumingStatistics();
            if (clientExt != null) {
                // Key "46" round-trips through TimeConsumingStatistics: toJson() produces the stored text on
                // write, and parse reads it back.
                json.put("46", clientExt.toJson().toString());
            }
            V2NIMMessageRobotConfig robotConfig = msg.getRobotConfig();
            // Robot fields are written only when there is a robot config, and null fields are
            // dropped by put. If function, topic and customContent are all null, the reader builds
            // no robot config.
            if (robotConfig != null) {
                json.put("47", robotConfig.getFunction());
                json.put("48", robotConfig.getTopic());
                json.put("49", robotConfig.getCustomContent());
                json.put("50", robotConfig.getAccountId());
            }
            V2NIMMessageRouteConfig routeConfig = msg.getRouteConfig();
            if (routeConfig != null) {
                // The route flag is written as 1 or 0; a null route environment is dropped.
                json.put("105", routeConfig.isRouteEnabled() ? 1 : 0);
                json.put("43", routeConfig.getRouteEnvironment());
            }

            // The blacklist flag is always written, so the reader always finds key "106".
            json.put("106", msg.isBlackListed() ? 1 : 0);

            V2NIMMessageAIConfig aiConfig = msg.getAIConfig();
            // The AI account goes under "56", and that key alone decides whether the reader
            // rebuilds an AI config.
            if (aiConfig != null) {
                // account
                json.put("56", aiConfig.getAccountId());
                // status
                V2NIMMessageAIStatus aiStatus = aiConfig.getAIStatus();
                // Status key "55" is omitted when the status is null; the reader then gets
                // optInt's 0 for it.
                if (aiStatus != null) {
                    json.put("55", aiStatus.getValue());
                }
                // stream 流式消息开关
                json.put("65",aiConfig.isAIStream() ? 1 : 0);
                // rag 检索结果
                json.put("66", com.netease.nimlib.v2.a.RagInfoListJson.toJson(aiConfig.getAIRAGs()));
                // 消息状态
                json.put("67", aiConfig.getAIStreamStatus().getValue());
            }

            // stream config
            V2NIMMessageStreamConfig streamConfig = msg.getStreamConfig();
            // Written after the AI block, so when both configs exist, "65" becomes 1 and "67"
            // takes the stream config's status, replacing what the AI config put. Example: an AI
            // stream flag of false plus a stream config gives "65":1, and the reader then marks
            // the AI config as streaming too.
            if (streamConfig != null) {
                json.put("65", 1);
                json.put("67", streamConfig.getStatus().getValue());
            }

            //error
            int errCode = msg.getErrorCode();
            // The error code, modify time and modify account are written only when positive or
            // non-empty. Otherwise the key is absent and the reader leaves the message field
            // unset.
            if (errCode > 0) {
                json.put("61", errCode);
            }

            long modifyTimetag = msg.getModifyTime();
            if (modifyTimetag > 0) {
                json.put("62", modifyTimetag);
            }

            String modifyAccid = msg.getModifyAccountId();
            if (!TextUtils.isEmpty(modifyAccid)) {
                json.put("63", modifyAccid);
            }

        } catch (JSONException e) {
            // A JSONException is logged, and the method still returns the keys that were put
            // before it, not null.
            V2Log.f(TAG, "messageSerialization JSONException: " + e.getMessage());
        }
        return json.toString();
    }

    /**
     * Derives the session id from the type number, sender, receiver and current account, and
     * returns null when no current account is set. For types 0 and 2 it returns whichever party is
     * not the current account; every other type, including the -1 used for a missing type, returns
     * receiverId. Example: type 0, sender "b", receiver "a", current "a" gives "b", and type 1
     * with the same ids gives "a".
     */
    private static String sessionIdOfMsg(int conversationType, String senderId, String receiverId, String currentId) {
        if (TextUtils.isEmpty(currentId)) {
            return null;
        }
        // 类型 0 和 2 取对方账号作为会话 id，其余类型取接收方
        if (conversationType == 0 || conversationType == 2) {
            // Example: type 2, sender "x", receiver "y", current "a" gives null, because the
            // current account is neither party.
            if (!currentId.equals(senderId) && !currentId.equals(receiverId)) {
                return null;
            } else {
                // When sender and receiver are both the current account, senderId is returned,
                // which equals the current account.
                return TextUtils.equals(currentId, senderId) ? receiverId : senderId;
            }
        }
        return receiverId;
    }

}
