/*
 * Checks that V2NIMMessageConverter turns a sent message into JSON text and back. setUp logs alice
 * in with bob present, and send delivers a message to bob and returns the server's copy. The round
 * trip covers a reply with a server extension, push settings and a thread root. The second test
 * expects null, not an exception, for text that is not JSON or that holds a wrongly typed field.
 */
package com.netease.nimlib.sdk.v2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class V2NIMMessageConverterTest {
    /**
     * Assigned in setUp after accounts, because accounts can replace the registered message
     * service.
     */
    private V2NIMMessageService messages;

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob");
        ImClient.login("alice");
        messages = NIMClient.getService(V2NIMMessageService.class);
    }

    private V2NIMMessage send(V2NIMMessage message) {
        Result<V2NIMSendMessageResult> r = new Result<>();
        // r serves as both the success and the failure callback.
        messages.sendMessage(message, V2NIMConversationIdUtil.p2pConversationId("bob"), null, r, r, null);
        // get runs the main looper and asserts success before the message is unwrapped.
        return r.get().getMessage();
    }

    /** A sent reply with its push settings survives the numeric-key JSON round trip. */
    @Test
    public void sentReplyRoundTrips() {
        // The root is sent first, so the reply can point at a message the server holds.
        V2NIMMessage root = send(V2NIMMessageCreator.createTextMessage("root"));
        V2NIMMessage reply = V2NIMMessageCreator.createTextMessage("reply");
        reply.setServerExtension("{\"k\":1}");
        V2NIMSendMessageParams params = new V2NIMSendMessageParams();
        params.setPushConfig(V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder()
                .withContent("push").withForcePushAccountIds(Collections.singletonList("bob")).build());
        Result<V2NIMSendMessageResult> r = new Result<>();
        // replyMessage sets root as the reply's thread root.
        messages.replyMessage(reply, root, params, r, r, null);
        V2NIMMessage sent = r.get().getMessage();

        V2NIMMessage back = V2NIMMessageConverter.messageDeserialization(
                V2NIMMessageConverter.messageSerialization(sent));

        assertEquals(sent.getMessageClientId(), back.getMessageClientId());
        assertEquals(sent.getConversationId(), back.getConversationId());
        assertEquals(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, back.getMessageType());
        assertEquals("reply", back.getText());
        assertEquals("{\"k\":1}", back.getServerExtension());
        assertEquals("push", back.getPushConfig().getPushContent());
        assertEquals(Collections.singletonList("bob"), back.getPushConfig().getForcePushAccountIds());
        // The thread root survives as a message whose client id matches root's.
        assertEquals(root.getMessageClientId(), back.getThreadRoot().getMessageClientId());
        // The create time is set by the send and must survive the round trip too.
        assertEquals(sent.getCreateTime(), back.getCreateTime());
    }

    @Test
    public void malformedOrMistypedJsonGivesNull() throws Exception {
        assertNull(V2NIMMessageConverter.messageDeserialization(""));
        assertNull(V2NIMMessageConverter.messageDeserialization("{not json"));
        JSONObject json = new JSONObject(V2NIMMessageConverter.messageSerialization(
                send(V2NIMMessageCreator.createTextMessage("x"))));
        // Puts text under numeric key 7, a type the deserializer rejects for that field.
        json.put("7", "yesterday");
        assertNull(V2NIMMessageConverter.messageDeserialization(json.toString()));
    }
}
