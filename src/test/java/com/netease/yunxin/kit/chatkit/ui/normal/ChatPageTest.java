/*
 * Drives the chat screen end to end under Robolectric against the in-process IMServer. Each test
 * starts from aliceWithFriendBob's reset state, logs an account in, walks from the contact tab
 * through the first friend's profile to a ChatActivity, then acts on its views and checks both the
 * screen and what IMServer recorded or delivered. The static helpers for opening chats, following
 * started activities, listening as Bob and reading the message model are shared with the other
 * chat test classes, which call setUp directly. Waiting uses Await.until polling, and tests that
 * assert something did not happen first idle the main looper.
 */
package com.netease.yunxin.kit.chatkit.ui.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.yunxin.kit.chatkit.ui.custom.ChatConfigManager;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.common.utils.SizeUtils;
import com.netease.yunxin.kit.contactkit.ui.KitScreens;
import com.netease.yunxin.kit.contactkit.ui.normal.team.TeamListActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.userinfo.UserInfoActivity;

import imserver.IMServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The chat page, opened from a friend's profile as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageTest {

  @Before
  public void setUp() throws Exception {
    aliceWithFriendBob();
  }

  /** Logged out, a fresh IM server with Alice and her friend Bob. */
  public static void aliceWithFriendBob() throws Exception {
    V2NIMLoginService session = NIMClient.getService(V2NIMLoginService.class);
    // The logout runs only when the SDK still reports a login user, so every test starts logged
    // out.
    if (session.getLoginUser() != null) {
      session.logout(null, null);
    }
    // reset clears the shared server singleton. The two accounts must exist before addFriend links
    // them, so the order of these calls matters.
    IMServer.get().reset();
    IMServer.get().createAccount("alice", "t", "Alice");
    IMServer.get().createAccount("bob", "t", "Bob");
    IMServer.get()
        .addFriend("alice", "bob", new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, ""));
  }

  /** Alice logs in and opens the chat with her friend Bob: contact tab, profile, chat. */
  public static ChatActivity openChatWithBob() {
    return openChatAs("alice");
  }

  /** The account logs in on this device and opens the chat with its first friend. */
  public static ChatActivity openChatAs(String account) {
    KitScreens.logIn(account);
    // For Alice the first friend is Bob, and for Bob it is Alice, because aliceWithFriendBob
    // creates just that one friendship.
    return chatWithFirstFriend(KitScreens.contactTab());
  }

  /** The input bar's actions (album, file, camera, emoji), once they show. */
  public static RecyclerView actions(ChatActivity chat) {
    RecyclerView actions = chat.findViewById(R.id.chat_message_action_container);
    // Waits for exactly four action items. Tests reach them by index (0 album, 1 file, 2 camera, 3
    // emoji), so a change in count or order breaks those lookups.
    Await.until(() -> actions.getChildCount() == 4);
    return actions;
  }

  /** From the main screen: contact tab, the first friend's profile, chat. */
  public static ChatActivity chatWithFirstFriend(MainActivity main) {
    main.findViewById(com.netease.yunxin.app.im.R.id.contact_btn_group).performClick();
    RecyclerView friends = main.findViewById(com.netease.yunxin.kit.contactkit.ui.R.id.contact_listview);
    Await.until(() -> friends != null && friends.getChildCount() > 0);
    friends.getChildAt(0).performClick();
    UserInfoActivity profile = next(main, UserInfoActivity.class);
    View chatButton = profile.findViewById(com.netease.yunxin.kit.contactkit.ui.R.id.tv_delete);
    // tv_delete turning visible is taken as the sign that the profile has loaded. Only then is
    // tv_chat clicked.
    Await.until(() -> chatButton.getVisibility() == View.VISIBLE);
    profile.findViewById(com.netease.yunxin.kit.contactkit.ui.R.id.tv_chat).performClick();
    return next(profile, ChatActivity.class);
  }

  /**
   * Waits until the source activity has started another one, takes that intent off the queue, and
   * checks that it targets the expected class. It then builds and sets up that activity from the
   * same intent so its extras reach it. Robolectric does not launch started activities itself, so
   * every screen hop in these tests goes through here. A second call on the same source reads the
   * next queued intent.
   */
  public static <T extends Activity> T next(Activity from, Class<T> type) {
    Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Bob logged in on the IM server: the messages he receives go into the list. */
  public static IMServer.Client bobsClient(List<V2NIMMessage> got) throws Exception {
    IMServer.Client bob =
        (type, data) -> {
          if (IMServer.EVENT_MESSAGE.equals(type)) {
            got.addAll((List<V2NIMMessage>) data);
          }
        };
    // Tests that end by passing this client to IMServer.logout stop it from collecting after they
    // finish.
    IMServer.get().login("bob", "t", bob);
    return bob;
  }

  /** FileProvider keeps its roots statically; each Robolectric test has a new data dir. */
  public static void forgetFileProviderRoots() throws Exception {
    // Empties FileProvider's private static sCache by reflection, so the next content URI resolves
    // its roots against this test's data directory. It must run before anything builds such a URI,
    // which is why the camera test calls it first.
    java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
  }

  public static List<String> texts(ChatActivity chat) {
    List<String> texts = new ArrayList<>();
    // Reads the fragment's message model, not the rendered rows. It therefore sees a message
    // before the RecyclerView has laid it out.
    for (ChatMessageBean bean : chat.getChatFragment().getBinding().messageView.getMessageList()) {
      texts.add(bean.getMessageData().getMessage().getText());
    }
    return texts;
  }

  @Test
  public void typedTextIsSentAndBobsReplyArrives() throws Exception {
    List<V2NIMMessage> bobGot = new ArrayList<>();
    IMServer.Client bob = bobsClient(bobGot);
    ChatActivity chat = openChatWithBob();
    TextView title = chat.findViewById(R.id.chat_view_title).findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_title);
    // Waiting for the title to read Bob shows the page has loaded the peer before anything is
    // typed.
    Await.until(() -> "Bob".contentEquals(title.getText()));

    EditText input = chat.findViewById(R.id.chat_message_input_et);
    input.setText("hello bob");
    chat.findViewById(R.id.chat_message_send_btn).performClick();
    Await.until(() -> bobGot.size() == 1);
    assertEquals("hello bob", bobGot.get(0).getText());
    // A successful send also empties the input box.
    assertEquals("", input.getText().toString());

    // Bob's reply is injected straight into the server under conversation id "bob|1|alice", not
    // through Bob's client. Alice's page must append it as the second message.
    IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hi alice"), "bob|1|alice");
    Await.until(() -> texts(chat).size() == 2);
    assertEquals("hi alice", texts(chat).get(1));
    RecyclerView list = chat.findViewById(R.id.messageView);
    // The model and the view are checked separately: texts waits on the message list, while the
    // child count waits for the row to be bound.
    Await.until(() -> list.getChildCount() == 2);
    TextView shown = list.getChildAt(1).findViewById(R.id.messageText);
    assertEquals("hi alice", shown.getText().toString());
    IMServer.get().logout("bob", bob);
  }

  /**
   * Title bar (48dp), message list, input bar from top to bottom; Bob's bubble left of mine, each
   * beside its sender's name.
   */
  @Test
  public void pageIsLaidOutTopToBottomWithBubblesOnTheSendersSide() throws Exception {
    // Bob's message is sent before Alice opens the chat. It loads as history in row 0, and Alice's
    // own message becomes row 1.
    IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hi"), "bob|1|alice");
    ChatActivity chat = openChatWithBob();
    ((EditText) chat.findViewById(R.id.chat_message_input_et)).setText("hi");
    chat.findViewById(R.id.chat_message_send_btn).performClick();
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 2);
    View title = chat.findViewById(R.id.chat_view_title);
    View input = chat.findViewById(R.id.chatBottomInputLayout);
    assertEquals(SizeUtils.dp2px(48), title.getHeight());
    // Checks vertical order in window coordinates: the title's bottom is at or above the list's
    // top, and the list's bottom is at or above the input bar's top.
    assertTrue(y(title) + title.getHeight() <= y(list) && y(list) + list.getHeight() <= y(input));
    // Bob's bubble text must start further left than Alice's. This is the only side check made.
    assertTrue(x(list.getChildAt(0).findViewById(R.id.messageText))
        < x(list.getChildAt(1).findViewById(R.id.messageText)));
    // Each side's avatar and name from the sender's profile.
    TextView bobsName = list.getChildAt(0).findViewById(R.id.otherUsername);
    // Bob's name is waited for, while Alice's own name in row 1 is checked at once.
    Await.until(() -> "Bob".contentEquals(bobsName.getText()));
    assertEquals("Alice", ((TextView) list.getChildAt(1).findViewById(R.id.myName)).getText().toString());
  }

  /**
   * getLocationInWindow fills [x, y], and x() returns the left edge. y() below returns the top
   * edge the same way.
   */
  private static int x(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return at[0];
  }

  private static int y(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return at[1];
  }

  @Test
  public void sendRefusedByTheServerStaysListedWithTheFailedMark() throws Exception {
    // Bob blocking Alice makes the server refuse her send. The message must still enter the list
    // and show its ivStatus mark, along with the toast checked below.
    IMServer.get().addToBlockList("bob", "alice");
    ChatActivity chat = openChatWithBob();
    ((EditText) chat.findViewById(R.id.chat_message_input_et)).setText("anyone?");
    chat.findViewById(R.id.chat_message_send_btn).performClick();
    Await.until(() -> texts(chat).size() == 1);
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 1);
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivStatus).getVisibility());
    assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void blankInputSendsNothing() {
    ChatActivity chat = openChatWithBob();
    ((EditText) chat.findViewById(R.id.chat_message_input_et)).setText("   ");
    chat.findViewById(R.id.chat_message_send_btn).performClick();
    // Idling lets any queued send run before checking that nothing was listed and that the three
    // spaces stay in the box.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(texts(chat).isEmpty());
    assertEquals("   ", ((EditText) chat.findViewById(R.id.chat_message_input_et)).getText().toString());
  }

  /** A shown message from Bob is read: its receipt reaches Bob, unless receipts are off. */
  @Test
  public void shownMessagesSendTheirReadReceiptWhenReceiptsAreOn() throws Exception {
    V2NIMMessage first =
        IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("one"), "bob|1|alice");
    // showReadStatus is a static flag shared by all tests, so the finally block puts it back to
    // true.
    ChatConfigManager.showReadStatus = false;
    try {
      ChatActivity chat = openChatWithBob();
      Await.until(() -> texts(chat).size() == 1);
      shadowOf(Looper.getMainLooper()).idle();
      // With read status off, the receipt timestamp for "bob|1|alice" must still be 0 after the
      // first message is shown.
      assertEquals(0, IMServer.get().getP2PReceipt("bob", "bob|1|alice").getTimestamp());
      // The flag is switched on while the page is open. The next shown message must then send a
      // receipt whose timestamp equals that message's create time.
      ChatConfigManager.showReadStatus = true;
      V2NIMMessage second =
          IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("two"), "bob|1|alice");
      Await.until(() -> texts(chat).size() == 2);
      Await.until(
          () -> {
            try {
              return IMServer.get().getP2PReceipt("bob", "bob|1|alice").getTimestamp()
                  == second.getCreateTime();
            } catch (Exception e) {
              // getP2PReceipt can throw a checked exception, which the polling lambda cannot. It
              // is rethrown as an AssertionError so the test fails with the cause.
              throw new AssertionError(e);
            }
          });
      assertTrue(first.getCreateTime() <= second.getCreateTime());
    } finally {
      ChatConfigManager.showReadStatus = true;
    }
  }

  /** The file action: the picked file is copied and goes out as a file message, its bubble shows it. */
  @Test
  public void pickedFileIsSentAsAFileMessage() throws Exception {
    List<V2NIMMessage> bobGot = new ArrayList<>();
    IMServer.Client bob = bobsClient(bobGot);
    ChatActivity chat = openChatWithBob();
    RecyclerView actions = actions(chat);
    // Index 1 is the file action. It starts a GET_CONTENT request for a result, which the test
    // answers itself.
    actions.getChildAt(1).performClick();
    ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
    File picked = new File(chat.getFilesDir(), "notes.txt");
    Files.write(picked.toPath(), "some notes".getBytes());
    shadowOf(chat)
        .receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    Await.until(() -> bobGot.size() == 1);
    V2NIMMessageFileAttachment file = (V2NIMMessageFileAttachment) bobGot.get(0).getAttachment();
    assertEquals("notes.txt", file.getName());
    // The uploaded bytes are fetched back by the attachment URL, which proves the content went out
    // and not just the name.
    assertEquals("some notes", new String(IMServer.get().download(file.getUrl())));
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 1);
    assertEquals("notes.txt", ((TextView) list.getChildAt(0).findViewById(R.id.display_name)).getText().toString());
    // "some notes" is 10 bytes, so the bubble shows "10 B".
    assertEquals("10 B", ((TextView) list.getChildAt(0).findViewById(R.id.display_size)).getText().toString());
    IMServer.get().logout("bob", bob);
  }

  /** The camera action asks for the camera first: refused, nothing opens; granted, the camera. */
  @Test
  public void cameraOpensOnlyOnceThePermissionIsGranted() throws Exception {
    forgetFileProviderRoots();
    ChatActivity chat = openChatWithBob();
    RecyclerView actions = actions(chat);
    // Index 2 is the camera action. Without the permission, it must first request CAMERA.
    actions.getChildAt(2).performClick();
    ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
    assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
    // Robolectric does not answer permission requests, so the denial is delivered to the activity
    // by hand.
    chat.onRequestPermissionsResult(
        asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("未获得权限", ShadowToast.getTextOfLatestToast());
    // The permission request went out, no camera.
    for (ShadowActivity.IntentForResult started;
        (started = shadowOf(chat).getNextStartedActivityForResult()) != null; ) {
      assertTrue(!MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()));
    }

    // With CAMERA granted, the same action must start ACTION_IMAGE_CAPTURE once the looper idles.
    shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    actions.getChildAt(2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
  }

  /** An emoji picked in the panel goes in at the cursor, and the sent bubble draws it. */
  @Test
  public void pickedEmojiAreTypedAndDrawnInTheBubble() {
    ChatActivity chat = openChatWithBob();
    RecyclerView actions = actions(chat);
    // Index 3 toggles the emoji panel. After idling, the first grid page is taken as the first
    // child of the panel's first child.
    actions.getChildAt(3).performClick();
    ViewGroup panel = chat.findViewById(R.id.chat_message_emoji_view);
    assertEquals(View.VISIBLE, panel.getVisibility());
    shadowOf(Looper.getMainLooper()).idle();
    GridView firstPage = (GridView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
    EditText input = chat.findViewById(R.id.chat_message_input_et);
    input.setText("hi");
    // The cursor sits at 2, the end of "hi". Clicking grid position 1 inserts its tag there,
    // giving "hi[Laugh]".
    input.setSelection(2);
    firstPage.performItemClick(null, 1, 1);
    assertEquals("hi[Laugh]", input.getText().toString());
    // The emoji action again closes the panel.
    actions.getChildAt(3).performClick();
    assertEquals(View.GONE, panel.getVisibility());

    chat.findViewById(R.id.chat_message_send_btn).performClick();
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 1);
    // The sent bubble must draw the tag as exactly one ImageSpan, starting at index 2, right after
    // "hi".
    Spanned bubble = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.messageText)).getText();
    ImageSpan[] pictures = bubble.getSpans(0, bubble.length(), ImageSpan.class);
    assertEquals(1, pictures.length);
    assertEquals(2, bubble.getSpanStart(pictures[0]));
  }

  /**
   * The voice switch shows the hold-to-talk view. Under a second, or slid off the button, nothing
   * goes out; else a voice message, which reads as one in both lists.
   */
  @Test
  @Config(shadows = Microphone.class)
  public void recordViewSendsOnlyAFullLengthUncancelledRecording() throws Exception {
    List<V2NIMMessage> bobGot = new ArrayList<>();
    IMServer.Client bob = bobsClient(bobGot);
    ChatActivity chat = openChatWithBob();
    View voiceSwitch = chat.findViewById(R.id.chatMsgInputSwitch);
    // The switch must have a real laid-out size, not only be shown.
    assertTrue(voiceSwitch.isShown() && voiceSwitch.getWidth() > 0 && voiceSwitch.getHeight() > 0);
    // The click goes to the switch's layout. After it, the record button shows and the switch
    // reads as selected.
    chat.findViewById(R.id.chatMsgInputSwitchLayout).performClick();
    View button = chat.findViewById(R.id.record_button);
    assertTrue(button.isShown() && voiceSwitch.isSelected());
    // The 500 ms press is under a second, and the 1500 ms press slides off the button, so neither
    // may send. Idling then proves the list is still empty.
    press(button, 500, false);
    press(button, 1500, true);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(texts(chat).isEmpty());
    // A 1500 ms press released on the button sends an audio message whose file name starts with
    // record_.
    press(button, 1500, false);
    Await.until(() -> bobGot.size() == 1);
    assertEquals(V2NIMMessageType.V2NIM_MESSAGE_TYPE_AUDIO, bobGot.get(0).getMessageType());
    assertTrue(((V2NIMMessageFileAttachment) bobGot.get(0).getAttachment()).getName().startsWith("record_"));
    IMServer.get().logout("bob", bob);
    // Alice's list and Bob's own chat, opened on the device after his server client logs out, both
    // show the audio message as the same placeholder text.
    assertEquals("[语音]", firstRowText(chat));
    assertEquals("[语音]", firstRowText(openChatAs("bob")));
  }

  /** The microphone: a stopped recording's file holds what it heard, as on a device. */
  @Implements(MediaRecorder.class)
  public static class Microphone extends ShadowMediaRecorder {
    @Implementation
    @Override
    protected void stop() {
      super.stop();
      try {
        Files.write(new File(getOutputPath()).toPath(), new byte[] {1, 2, 3});
      } catch (java.io.IOException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** The first row's bubble text, once the row shows. */
  private static String firstRowText(ChatActivity chat) {
    RecyclerView list = chat.findViewById(R.id.messageView);
    // Waits for exactly one row, so this helper only fits chats that hold a single message.
    Await.until(() -> list.getChildCount() == 1);
    return ((TextView) list.getChildAt(0).findViewById(R.id.messageText)).getText().toString();
  }

  /** A team's chat, opened from the contact tab's team list, is titled with the team's name. */
  @Test
  public void teamChatIsTitledWithTheTeamsName() throws Exception {
    V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
    params.setName("Weekend Hikers");
    // Alice creates the team with Bob as a member before she logs in.
    IMServer.get().createTeam("alice", params, List.of("bob"));
    KitScreens.logIn("alice");
    MainActivity main = KitScreens.contactTab();
    // Row 1 of the contact header opens TeamListActivity, which next() checks. The first row there
    // is the team just created.
    KitScreens.row(main, com.netease.yunxin.kit.contactkit.ui.R.id.contact_header_layout, 1).performClick();
    TeamListActivity teams = next(main, TeamListActivity.class);
    KitScreens.row(teams, com.netease.yunxin.kit.contactkit.ui.R.id.recyclerView, 0).performClick();
    ChatActivity team = next(teams, ChatActivity.class);
    TextView title =
        team.findViewById(R.id.chat_view_title).findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_title);
    Await.until(() -> "Weekend Hikers".contentEquals(title.getText()));
  }

  /**
   * Simulates a press of the given length. It sends DOWN at (5, 5), advances the system clock by
   * millis so the recorder sees the time pass, optionally sends a MOVE to y = -50 above the
   * button, then sends UP at the last position. Event times use t + millis to match the advanced
   * clock.
   */
  private static void press(View button, long millis, boolean slideOff) {
    long t = SystemClock.uptimeMillis();
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(millis));
    if (slideOff) {
      button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, 5, -50, 0));
    }
    button.dispatchTouchEvent(
        MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 5, slideOff ? -50 : 5, 0));
  }
}
