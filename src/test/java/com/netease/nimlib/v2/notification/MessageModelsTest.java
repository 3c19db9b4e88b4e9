/*
 * Builds a text message while "alice" is the current account, serializes it with the SDK converter
 * and deserializes it back. It then checks that text, peer and conversation ids, server id,
 * nickname, error code, thread root and client id all come back. A second test converts store
 * collection records to the collection model, including a null record and a zero id. The current
 * account is static shared state, so it is set before the message is created and cleared after
 * every test.
 */
package com.netease.nimlib.v2.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageConverter;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.session.CollectionRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's message and notification models, and the message's numeric-key JSON. */
@RunWith(RobolectricTestRunner.class)
public class MessageModelsTest {

    @After
    public void tearDown() {
        // Without this reset, "alice" would stay the current account for any later test in the
        // same process.
        CurrentAccount.setAccount(null);
    }

    @Test
    public void messageRoundTripsThroughNumericKeyJson() {
        // Must precede message creation; the expected conversation ids below begin with this
        // account.
        CurrentAccount.setAccount("alice");
        MessageImpl message = (MessageImpl) V2NIMMessageCreator.createTextMessage("hello");
        message.setConversationType(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        message.setSenderId("bob");
        message.setReceiverId("alice");
        message.setServerIdV1(7001L);
        message.setFromNick("Bob");
        message.setErrorCode(503);
        // The thread root's server id is given as the number 42 and is expected back as the string
        // "42".
        message.setThreadRoot(new MessageReferImpl("bob", "alice", "root-c", 42L, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, "bob", 5L));

        V2NIMMessage back = V2NIMMessageConverter.messageDeserialization(V2NIMMessageConverter.messageSerialization(message));

        MessageImpl copy = (MessageImpl) back;
        assertEquals("hello", copy.getText());
        // The session id is the peer "bob", seen from the current account alice, even though alice
        // is the receiver.
        assertEquals("bob", copy.getSessionId());
        // The id is current account, P2P type code 1 and peer, joined by '|'.
        assertEquals("alice|1|bob", copy.getConversationId());
        assertEquals(7001L, copy.getServerIdV1());
        // One numeric server id, 7001, is exposed both as a long and as the string "7001".
        assertEquals("7001", copy.getMessageServerId());
        assertEquals("Bob", copy.getFromNick());
        assertEquals(503, copy.getErrorCode());
        assertEquals("42", copy.getThreadRoot().getMessageServerId());
        assertEquals("alice|1|bob", copy.getThreadRoot().getConversationId());
        // The client id is assigned when the creator builds the message and must survive the JSON
        // unchanged.
        assertEquals(message.getMessageClientId(), copy.getMessageClientId());
    }

    @Test
    public void collectionFromStoreKeepsExtAsServerExtensionAndZeroIdAsEmpty() {
        assertNull(CollectionImpl.fromRecord(null));
        // The first argument, 0, is the raw id and the fourth, "ext", is expected as the server
        // extension.
        CollectionImpl collection = CollectionImpl.fromRecord(new CollectionRecord(0, 3, "data", "ext", 1, 2, "u"));
        assertEquals("", collection.getCollectionId());
        assertEquals(0, collection.getRawCollectionId());
        assertEquals("ext", collection.getServerExtension());
        assertEquals(3, collection.getCollectionType());
        // A nonzero raw id of 9 reads as "9", and a null extension still converts.
        assertEquals("9", CollectionImpl.fromRecord(new CollectionRecord(9, 3, "data", null, 1, 2, "u")).getCollectionId());
    }
}
