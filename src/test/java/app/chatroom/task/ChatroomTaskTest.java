/*
 * Checks two paths to chatroom listeners under Robolectric. The notifier helpers post their
 * fan-out to the main looper, while the task classes are run directly and call one listener method
 * chosen by an int kind. Each fake listener appends its name and the event to the shared events
 * list, so one ordered list shows which methods ran, on how many listeners, and in what order.
 */
package app.chatroom.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomQueueListener;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;
import com.netease.nimlib.v2.chatroom.j.ChatroomNotifier;
import com.netease.nimlib.v2.chatroom.j.ChatroomQueueNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** Chatroom events reach every listener of a set, on the main thread, in order. */
@RunWith(RobolectricTestRunner.class)
public class ChatroomTaskTest {
    /**
     * All three fake listener classes write here; JUnit makes a new test instance for each test
     * method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void notifiersFanEventsOutToEveryListenerOnMainThread() {
        // CopyOnWriteArraySet iterates in insertion order, so r1 is always notified before r2.
        CopyOnWriteArraySet<V2NIMChatroomListener> room = new CopyOnWriteArraySet<>(Arrays.asList(new Room("r1"), new Room("r2")));
        CopyOnWriteArraySet<V2NIMChatroomQueueListener> queue = new CopyOnWriteArraySet<>(Arrays.asList(new Queue("q1")));
        CopyOnWriteArraySet<V2NIMChatroomClientListener> client = new CopyOnWriteArraySet<>(Arrays.asList(new Client("c1")));
        V2NIMChatroomMember member = new V2NIMChatroomMember();

        ChatroomNotifier.notifyEntered(client);
        ChatroomNotifier.notifyMemberEnter(room, member);
        ChatroomNotifier.notifySelfChatBanned(room, true);
        ChatroomNotifier.notifyTags(room, Arrays.asList("t"));
        ChatroomQueueNotifier.notifyOffered(queue, new V2NIMChatroomQueueElement());
        ChatroomQueueNotifier.notifyDropped(queue);
        // Nothing has run yet, because the notifiers only posted their work to the main looper,
        // which holds it until it is idled.
        assertEquals(0, events.size());

        // Idling runs the posted work in posting order, and each notifier call reaches all of its
        // listeners before the next call runs, which gives the r1 then r2 pairs.
        shadowOf(Looper.getMainLooper()).idle();
        // One entry per listener per call: the client hears entered, both rooms hear enter,
        // selfBan true and tags [t], and the queue hears offered and then dropped.
        assertEquals(Arrays.asList("c1 entered", "r1 enter", "r2 enter", "r1 selfBan true", "r2 selfBan true",
                "r1 tags [t]", "r2 tags [t]", "q1 offered", "q1 dropped"), events);
    }

    @Test
    public void kindsPickTheirHandlerAndUnknownKindsTakeTheLast() {
        CopyOnWriteArraySet<V2NIMChatroomListener> room = new CopyOnWriteArraySet<>(Arrays.asList(new Room("r")));
        CopyOnWriteArraySet<V2NIMChatroomQueueListener> queue = new CopyOnWriteArraySet<>(Arrays.asList(new Queue("q")));
        // Kind 0 on a room set calls onReceiveMessages with a one-item list, so it records
        // messages 1.
        new ChatroomListTask(room, Arrays.asList("m"), 0).run();
        // Kind 3 on a queue set gives a batch update, while kind -1 matches no case and falls to
        // the last handler, batch offer.
        new ChatroomListTask(queue, new ArrayList<>(), 3).run();
        new ChatroomListTask(queue, new ArrayList<>(), -1).run();
        // On the other tasks, kind 7 gives the room-wide ban update with false, member kind 5 an
        // info update, queue-element kind 1 a poll, and listener-only kind 9 a drop.
        new ChatroomSetTask(room, false, 7).run();
        new ChatroomMemberTask(room, new V2NIMChatroomMember(), 5).run();
        new ChatroomQueueTask(queue, new V2NIMChatroomQueueElement(), 1).run();
        new ChatroomListenerTask(queue, 9).run();
        assertEquals(Arrays.asList("r messages 1", "q batchUpdated", "q batchOffered", "r ban false", "r updated",
                "q polled", "q dropped"), events);
    }

    /**
     * A fake room listener whose every callback records the name and the event; info updates are
     * recorded, but no test here triggers them.
     */
    private class Room implements V2NIMChatroomListener {
        final String name;

        Room(String name) {
            this.name = name;
        }

        public void onReceiveMessages(List messages) {
            events.add(name + " messages " + messages.size());
        }

        public void onChatroomMemberEnter(V2NIMChatroomMember member) {
            events.add(name + " enter");
        }

        public void onChatroomMemberInfoUpdated(V2NIMChatroomMember member) {
            events.add(name + " updated");
        }

        public void onSelfChatBannedUpdated(boolean chatBanned) {
            events.add(name + " selfBan " + chatBanned);
        }

        public void onChatroomChatBannedUpdated(boolean chatBanned) {
            events.add(name + " ban " + chatBanned);
        }

        public void onChatroomInfoUpdated(V2NIMChatroomInfo chatroomInfo) {
            events.add(name + " info");
        }

        public void onChatroomTagsUpdated(List<String> tags) {
            events.add(name + " tags " + tags);
        }
    }

    /**
     * A fake queue listener; partCleared is recorded, but neither test triggers it.
     */
    private class Queue implements V2NIMChatroomQueueListener {
        final String name;

        Queue(String name) {
            this.name = name;
        }

        public void onChatroomQueueOffered(V2NIMChatroomQueueElement element) {
            events.add(name + " offered");
        }

        public void onChatroomQueuePolled(V2NIMChatroomQueueElement element) {
            events.add(name + " polled");
        }

        public void onChatroomQueueDropped() {
            events.add(name + " dropped");
        }

        public void onChatroomQueuePartCleared(List<V2NIMChatroomQueueElement> elements) {
            events.add(name + " partCleared");
        }

        public void onChatroomQueueBatchUpdated(List<V2NIMChatroomQueueElement> elements) {
            events.add(name + " batchUpdated");
        }

        public void onChatroomQueueBatchOffered(List<V2NIMChatroomQueueElement> elements) {
            events.add(name + " batchOffered");
        }
    }

    /**
     * A fake client listener; only entered is triggered here, and kicked is never sent.
     */
    private class Client implements V2NIMChatroomClientListener {
        final String name;

        Client(String name) {
            this.name = name;
        }

        public void onChatroomEntered() {
            events.add(name + " entered");
        }

        public void onChatroomKicked(V2NIMChatroomKickedInfo kickedInfo) {
            events.add(name + " kicked");
        }
    }
}
