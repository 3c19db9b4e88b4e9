/*
 * Runs the chatroom callback task under Robolectric against a real conversation database helper,
 * the shared group-call callback manager and a floating view. Each kind is judged only by what it
 * leaves behind: table rows, recorded events or the view's text. The first test writes to the
 * conversation table twice and reads the rows back in id order. The second registers two
 * listeners, fires kinds 4 and 5, removes the listeners, then runs two text kinds on one view.
 */
package app.chatroom.task;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.yunxin.kit.call.group.GroupCallHangupEvent;
import com.netease.yunxin.kit.call.group.GroupCallMember;
import com.netease.yunxin.kit.call.group.NEGroupCallActionObserver;
import com.netease.yunxin.kit.call.group.NEGroupCallInfo;
import com.netease.yunxin.kit.call.group.NEGroupCallbackMgr;
import com.netease.yunxin.kit.call.group.NEGroupIncomingCallReceiver;
import com.netease.yunxin.nertc.ui.p2p.FloatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The task's kinds of the call kit and the conversation store: the conversation rows (kind 2), the
 * group-call events (4, 5) and the floating window's text (any other kind).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomCallbackTaskTest {

    @Test
    public void kind2SavesTheConversationsReplacingRowsOfTheSameId() {
        V2ConversationDBHelper helper = new V2ConversationDBHelper(RuntimeEnvironment.getApplication());
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("a|1|b", Arrays.asList(1, 2));
        first.put("a|2|t", "team");
        // The first run stores two ids, one holding a list and one holding a string.
        new ChatroomCallbackTask(2, helper, first).run();
        // This second run reuses id a|1|b with the value 3, so the expected rows show that row
        // replaced rather than duplicated, while a|2|t is untouched.
        new ChatroomCallbackTask(2, helper, Collections.singletonMap("a|1|b", 3)).run();

        List<String> rows = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT conversation_id, data FROM conversation ORDER BY conversation_id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "=" + cursor.getString(1));
            }
        }
        helper.close();
        // The data column holds JSON-style text: the number 3 is bare and the string team is in
        // quotes.
        assertEquals(Arrays.asList("a|1|b=3", "a|2|t=\"team\""), rows);
    }

    @Test
    public void groupCallKindsReachTheirObserversAndOtherKindsSetTheFloatingText() {
        List<String> heard = new ArrayList<>();
        NEGroupIncomingCallReceiver receiver = info -> heard.add("invited " + info.callId);
        NEGroupCallActionObserver observer = new NEGroupCallActionObserver() {
            // Member changes are ignored, so only the invitation and the hangup are recorded.
            @Override
            public void onMemberChanged(String callId, List<GroupCallMember> memberList) {
            }

            @Override
            public void onGroupCallHangup(GroupCallHangupEvent hangupEvent) {
                heard.add("hangup " + hangupEvent.callId);
            }
        };
        NEGroupCallbackMgr mgr = NEGroupCallbackMgr.instance();
        mgr.addIncomingCallReceiver(receiver);
        mgr.addCallActionObserver(observer);
        NEGroupCallInfo info = new NEGroupCallInfo();
        info.callId = "g1";
        new ChatroomCallbackTask(4, mgr, info).run();
        new ChatroomCallbackTask(5, mgr, new GroupCallHangupEvent("g1")).run();
        // The manager comes from instance() and is shared, so the listeners are removed to keep
        // them from hearing events in other tests.
        mgr.removeIncomingCallReceiver(receiver);
        mgr.removeCallActionObserver(observer);
        assertEquals(Arrays.asList("invited g1", "hangup g1"), heard);

        FloatingView floating = new FloatingView(RuntimeEnvironment.getApplication());
        new ChatroomCallbackTask(16, floating, "00:42").run();
        // Neither 16 nor -1 is kind 2, 4 or 5, so both runs set the text, and the later value,
        // waiting, replaces 00:42.
        new ChatroomCallbackTask(-1, floating, "waiting").run();
        assertEquals("waiting", floating.getText().toString());
    }
}
