/*
 * Checks that stick-top sessions go from synced packets through the message database into
 * StickTopSessionCache, and then checks the ObjectTransformer kinds. ObjectTransformer's int
 * argument picks a conversion: kind 2 turns a PacketProperty into StickTopSessionInfo, and the
 * other kinds shown map acks to and from packets or turn sessions into strings. The cache is
 * static and keyed by "account|type|target" for the current account, so setUp resets it and sets
 * alice, and tearDown clears the account. The cache loads only once until reset, and it skips
 * entries without an id or a type.
 */
package com.netease.nimlib.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.util.CollectionUtil;
import com.netease.nimlib.v2.egl.task.ExternalEglTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stick-top sessions synced from packets, kept in the message store and the cache. */
@RunWith(RobolectricTestRunner.class)
public class StickTopSessionTest {

    @Before
    public void setUp() {
        NIMClient.init(RuntimeEnvironment.getApplication(), null);
        CurrentAccount.setAccount("alice");
        // Each test starts with an unloaded cache.
        StickTopSessionCache.reset();
    }

    @After
    public void tearDown() {
        // Cleared so that later tests build no keys for alice.
        CurrentAccount.setAccount(null);
    }

    @Test
    public void syncedSessionsAreStoredAndLoadedIntoTheCache() {
        // Tag 1 carries the session as "type|id" and tag 2 the ext; the second packet has no ext.
        List<PacketProperty> packets = Arrays.asList(
                new PacketProperty().put(1, "p2p|bob").put(2, "ext").put(3, 10).put(4, 20),
                new PacketProperty().put(1, "team|t1").put(3, 11).put(4, 30));
        List<StickTopSessionInfo> synced = CollectionUtil.toList(packets, new ObjectTransformer(2));
        // The cache is filled from the database below, not from this list.
        MsgDBHelper.saveStickTopSessions(synced);

        StickTopSessionCache.loadFromDatabase();

        assertTrue(StickTopSessionCache.isLoaded());
        assertTrue(StickTopSessionCache.containsSession("bob", SessionTypeEnum.P2P));
        assertTrue(StickTopSessionCache.containsKey("alice|2|t1"));
        // The type is part of the key, so t1 looked up as P2P is not found.
        assertFalse(StickTopSessionCache.containsSession("t1", SessionTypeEnum.P2P));
        // P2P uses type code 1 in the key.
        assertEquals("ext", StickTopSessionCache.getSessionMap().get("alice|1|bob").getExt());

        // Deletes by id and type, which leaves only the team row.
        MsgDBHelper.deleteStickTopSessions(Collections.singletonList(new ExternalEglTask("bob", SessionTypeEnum.P2P)));
        List<StickTopSessionInfo> left = MsgDBHelper.queryStickTopSession();
        assertEquals(1, left.size());
        assertEquals(SessionTypeEnum.Team, left.get(0).getSessionType());
    }

    @Test
    public void cacheLoadsOnceUntilResetAndSkipsIncompleteEntries() {
        StickTopSessionCache.loadSessions(Arrays.asList(
                new StickTopSessionInfoImpl("bob", SessionTypeEnum.P2P, null, 1, 2),
                new StickTopSessionInfoImpl(null, SessionTypeEnum.P2P, null, 1, 2),
                new StickTopSessionInfoImpl("carol", null, null, 1, 2)));
        // The two entries missing an id or a type are skipped.
        assertEquals(1, StickTopSessionCache.getStickTopSessions().size());

        // This load is ignored because the cache is already loaded.
        StickTopSessionCache.loadSessions(Collections.singletonList(new StickTopSessionInfoImpl("dan", SessionTypeEnum.P2P, null, 1, 2)));
        assertFalse(StickTopSessionCache.containsSession("dan", SessionTypeEnum.P2P));

        // add and remove still change a loaded cache.
        StickTopSessionCache.addSession(new StickTopSessionInfoImpl("dan", SessionTypeEnum.P2P, null, 1, 2));
        StickTopSessionCache.removeSession("bob", SessionTypeEnum.P2P);
        assertTrue(StickTopSessionCache.containsSession("dan", SessionTypeEnum.P2P));
        assertFalse(StickTopSessionCache.containsSession("bob", SessionTypeEnum.P2P));

        StickTopSessionCache.reset();
        // After reset, loading null still marks the cache loaded, with no sessions.
        StickTopSessionCache.loadSessions(null);
        assertTrue(StickTopSessionCache.isLoaded());
        assertTrue(StickTopSessionCache.getStickTopSessions().isEmpty());
    }

    @Test
    public void transformerKindsConvertEachWay() {
        SessionAckInfo ack = new SessionAckInfo("t1", SessionTypeEnum.Team, 42);
        // Kind 3 turns an ack into a packet, and kind 4 turns it back.
        PacketProperty packet = (PacketProperty) new ObjectTransformer(3).transform(ack);
        SessionAckInfo back = (SessionAckInfo) new ObjectTransformer(4).transform(packet);
        assertEquals("t1", back.getSessionId());
        assertEquals(SessionTypeEnum.Team, back.getSessionType());
        assertEquals(42, back.getTime());

        assertEquals("42", new ObjectTransformer(5).transform(42L));
        // Kind 5 gives the value as text, and "null" for null.
        assertEquals("null", new ObjectTransformer(5).transform(null));
        ExternalEglTask session = new ExternalEglTask("t2", SessionTypeEnum.SUPER_TEAM);
        // Kind 7 gives "type|id" with the lower-case type name.
        assertEquals("super_team|t2", new ObjectTransformer(7).transform(session));
        // Kind 9 gives the full key for the current account; super team is type code 3.
        assertEquals("alice|3|t2", new ObjectTransformer(9).transform(session));
        assertEquals("t2", new ObjectTransformer(0).getString(session));
        // Kind 1 reads the session id from a packet, and getString on a non-session value gives
        // its text.
        assertEquals("t1", new ObjectTransformer(1).transform(packet));
        assertEquals("42", new ObjectTransformer(1).getString(42));
    }
}
