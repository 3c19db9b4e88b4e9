/*
 * Checks that V2NIMConversationIdUtil builds ids from the logged-in account and splits them back
 * into type and target, rejecting malformed ids.
 */
package com.netease.nimlib.sdk.v2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.v2.ImClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class V2NIMConversationIdUtilTest {
    /** Ids are "account|type|target" of the logged-in account; malformed ones are rejected. */
    @Test
    public void idsRoundTripAndMalformedOnesAreRejected() throws Exception {
        ImClient.accounts("alice");
        ImClient.login("alice");
        String team = V2NIMConversationIdUtil.conversationId("42", SessionTypeEnum.Team);
        // Team maps to type code 2.
        assertEquals("alice|2|42", team);
        assertEquals(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM, V2NIMConversationIdUtil.conversationType(team));
        // Everything after the second separator is the target, so a target may contain "|".
        assertEquals("a|b", V2NIMConversationIdUtil.conversationTargetId("alice|1|a|b"));
        // A session type with no conversation type gives null.
        assertNull(V2NIMConversationIdUtil.conversationId("x", SessionTypeEnum.None));
        // Each of these is malformed: null, too few parts, unknown type 9, non-numeric type, empty
        // account, empty target.
        for (String bad : new String[]{null, "alice|1", "alice|9|x", "alice|x|y", "|1|x", "alice|1|"}) {
            assertFalse(bad, V2NIMConversationIdUtil.isConversationIdValid(bad));
        }
        // An unknown type code yields UNKNOWN rather than an exception.
        assertEquals(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN, V2NIMConversationIdUtil.conversationType("alice|9|x"));
    }
}
