/*
 * Covers the screens reached from a chat's message long-press menu and its title-bar menu: pins,
 * forwarding, history search, collections, revoke and delete, the full-screen text dialog, team
 * read status and the image viewer. setUp reuses ChatPageTest's reset and keeps Bob logged in on
 * the server, collecting what he receives in bobGot. Tests send through the input bar with send,
 * open a message's menu with longPress, choose an entry by its visible text with pick, and follow
 * each started screen with ChatPageTest.next. List rows are read as plain TextViews through rows
 * and findList.
 */
package com.netease.yunxin.kit.chatkit.ui.normal;

import static com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest.next;
import static com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest.openChatWithBob;
import static com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.common.WatchTextMessageDialog;
import com.netease.yunxin.kit.chatkit.ui.page.ChatForwardBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatReaderBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatSearchBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.CollectionBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.page.WatchImageActivity;
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatReaderBaseFragment;
import com.netease.yunxin.kit.contactkit.ui.normal.selector.forward.ForwardSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.selector.forward.adapter.BaseForwardSelectorActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPinBaseActivity;

import imserver.IMServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat page's side screens, reached from its menus. */
@RunWith(RobolectricTestRunner.class)
public class ChatSideScreensTest {
  /**
   * Filled by Bob's server client from setUp. It starts empty in each test, since JUnit makes a
   * new instance per test method.
   */
  private final List<V2NIMMessage> bobGot = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    new ChatPageTest().setUp();
    ChatPageTest.bobsClient(bobGot);
  }

  static void send(ChatActivity chat, String text) {
    // Counts messages before sending and waits for exactly one more, so it works on a page that
    // already holds messages. It does not check the new message's text.
    int before = texts(chat).size();
    ((EditText) chat.findViewById(R.id.chat_message_input_et)).setText(text);
    chat.findViewById(R.id.chat_message_send_btn).performClick();
    Await.until(() -> texts(chat).size() == before + 1);
  }

  /** Long-presses the text of the message at this position: its action menu opens. */
  static void longPress(ChatActivity chat, int position) {
    RecyclerView list = chat.findViewById(R.id.messageView);
    // The position is a child index among the attached rows, not an adapter position, so the wait
    // is for that many children.
    Await.until(() -> list.getChildCount() > position);
    list.getChildAt(position).findViewById(R.id.messageText).performLongClick();
  }

  /** Taps the menu entry with this text in the chat page's open menu. */
  static void pick(ChatActivity chat, String entry) {
    // The one-element array lets the polling lambda store what it finds. The menu is the chat
    // fragment's child fragment tagged ListAlertDialog, and it is usable once its view exists.
    Fragment[] menu = new Fragment[1];
    Await.until(
        () -> (menu[0] = chat.getChatFragment().getChildFragmentManager().findFragmentByTag("ListAlertDialog")) != null
            && menu[0].getView() != null);
    // Each direct child of the menu's view is taken as a TextView entry, and the first one whose
    // text matches is clicked.
    ViewGroup items = (ViewGroup) menu[0].getView();
    for (int i = 0; i < items.getChildCount(); i++) {
      TextView item = (TextView) items.getChildAt(i);
      if (entry.contentEquals(item.getText())) {
        item.performClick();
        // Waits for the menu fragment to go, so a following pick cannot find the old menu.
        Await.until(() -> chat.getChatFragment().getChildFragmentManager().findFragmentByTag("ListAlertDialog") == null);
        return;
      }
    }
    // No matching entry fails the test and names the missing entry.
    throw new AssertionError("no menu entry " + entry);
  }

  /**
   * Assumes each attached child of the list is itself a TextView. Rows outside the attached
   * children are not read.
   */
  static List<String> rows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(((TextView) list.getChildAt(i)).getText().toString());
    }
    return rows;
  }

  @Test
  public void pinnedMessageShowsInTheBarAndThePinListWhereItIsUnpinned() throws Exception {
    ChatActivity chat = openChatWithBob();
    send(chat, "remember this");
    longPress(chat, 0);
    pick(chat, "标记");
    TextView bar = chat.findViewById(R.id.tvTopContent);
    Await.until(() -> bar.isShown() && "remember this".contentEquals(bar.getText()));

    // tv_action opens the title bar's menu, which pick then reads as the same ListAlertDialog.
    chat.findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_action).performClick();
    pick(chat, "标记消息");
    ChatPinBaseActivity pins = next(chat, ChatPinBaseActivity.class);
    // The pin screen's list is the first RecyclerView found depth-first from its decor view.
    RecyclerView pinList = findList(pins.getWindow().getDecorView());
    Await.until(() -> rows(pinList).equals(List.of("remember this")));
    // A long press on a pin row unpins it. The row leaves, the server's pin list for "alice|1|bob"
    // empties, and the chat's bar hides.
    pinList.getChildAt(0).performLongClick();
    Await.until(() -> pinList.getChildCount() == 0);
    assertTrue(IMServer.get().getPins("alice", "alice|1|bob").isEmpty());
    Await.until(() -> !bar.isShown());
  }

  /** Forward: the contact kit's selector picks the targets; each gets a copy; the page says so. */
  @Test
  public void forwardedMessageReachesThePickedConversationsAndThePageSaysSo() throws Exception {
    // Carol exists but is not Alice's friend, and forwarding to her conversation must still
    // deliver.
    IMServer.get().createAccount("carol", "t", "Carol");
    ChatActivity chat = openChatWithBob();
    send(chat, "pass it on");
    longPress(chat, 0);
    pick(chat, "转发");
    // The menu starts the forward screen for a result. The test builds that screen from the
    // intent, and it at once starts the contact selector for a result.
    ShadowActivity.IntentForResult forIntent = shadowOf(chat).getNextStartedActivityForResult();
    ChatForwardBaseActivity forward =
        Robolectric.buildActivity(ChatForwardBaseActivity.class, forIntent.intent).setup().get();
    ShadowActivity.IntentForResult selector = shadowOf(forward).getNextStartedActivityForResult();
    assertEquals(ForwardSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
    // Returning two conversation ids under KEY_SELECTED sends a copy to each one. The forward
    // screen then finishes with RESULT_OK.
    shadowOf(forward)
        .receiveResult(
            selector.intent,
            Activity.RESULT_OK,
            new Intent()
                .putStringArrayListExtra(
                    BaseForwardSelectorActivity.KEY_SELECTED,
                    new ArrayList<>(List.of("alice|1|carol", "alice|1|bob"))));
    Await.until(forward::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(forward).getResultCode());
    assertEquals(
        "pass it on", IMServer.get().getMessageList("carol", option("carol|1|alice")).get(0).getText());
    // Bob has received the original message plus its forwarded copy, hence 2.
    assertEquals(2, bobGot.size());
    // Handing the forward result back to the chat page makes it show the toast checked below.
    shadowOf(chat).receiveResult(forIntent.intent, Activity.RESULT_OK, null);
    assertEquals("已转发", ShadowToast.getTextOfLatestToast());

    // Leaving the selector without a pick closes the forward screen, with nothing sent.
    ChatForwardBaseActivity cancelled =
        Robolectric.buildActivity(ChatForwardBaseActivity.class, forIntent.intent).setup().get();
    // A second forward screen is built from the same intent, and its selector is cancelled.
    shadowOf(cancelled)
        .receiveResult(
            shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    assertTrue(cancelled.isFinishing());
    assertEquals(2, bobGot.size());
  }

  /**
   * Names only the conversation, and every other field keeps its default.
   */
  private static V2NIMMessageListOption option(String conversationId) {
    V2NIMMessageListOption option = new V2NIMMessageListOption();
    option.setConversationId(conversationId);
    return option;
  }

  @Test
  public void searchFindsTheConversationsMessagesWithTheSendersNameAndClears() throws Exception {
    // Of Bob's two messages, only one contains "needle".
    IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("a needle here"), "bob|1|alice");
    IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hay"), "bob|1|alice");
    ChatActivity chat = openChatWithBob();
    chat.findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_action).performClick();
    pick(chat, "搜索历史记录");
    ChatSearchBaseActivity search = next(chat, ChatSearchBaseActivity.class);
    ((EditText) search.findViewById(R.id.searchEt)).setText("needle");
    RecyclerView results = search.findViewById(R.id.searchRv);
    // Rows read as "sender: text", so the match also checks that the sender's display name
    // resolved.
    Await.until(() -> rows(results).equals(List.of("Bob: a needle here")));
    // clearIv must empty the results and show the empty layout.
    search.findViewById(R.id.clearIv).performClick();
    Await.until(() -> results.getChildCount() == 0);
    assertEquals(View.VISIBLE, search.findViewById(R.id.emptyLayout).getVisibility());
  }

  @Test
  public void collectedMessageIsListedAndALongPressRemovesIt() throws Exception {
    ChatActivity chat = openChatWithBob();
    send(chat, "keep me");
    longPress(chat, 0);
    pick(chat, "收藏");
    // The toast is the only sign on the chat page that collecting finished. The title menu's entry
    // with the same text then opens the collection screen.
    Await.until(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
    chat.findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_action).performClick();
    pick(chat, "收藏");
    CollectionBaseActivity collections = next(chat, CollectionBaseActivity.class);
    RecyclerView list = findList(collections.getWindow().getDecorView());
    Await.until(() -> rows(list).equals(List.of("keep me")));
    list.getChildAt(0).performLongClick();
    Await.until(() -> list.getChildCount() == 0);
    // The long press removes the row on that screen and empties Alice's collections on the server.
    assertTrue(IMServer.get().getCollections("alice", new V2NIMCollectionOption()).isEmpty());
  }

  /** Revoke and delete take a message off the page; the peer is told of the revoke. */
  @Test
  public void revokedAndDeletedMessagesLeaveThePage() throws Exception {
    List<String> bobEvents = new ArrayList<>();
    // A second client for Bob records only event types, while the client from setUp also stays
    // logged in.
    IMServer.get().login("bob", "t", (type, data) -> bobEvents.add(type));
    ChatActivity chat = openChatWithBob();
    send(chat, "oops");
    send(chat, "fine");
    // Row 0 is the older message, "oops". Revoking it leaves only "fine" in the model and sends
    // Bob an EVENT_REVOKE.
    longPress(chat, 0);
    pick(chat, "撤回");
    Await.until(() -> texts(chat).equals(List.of("fine")));
    Await.until(() -> bobEvents.contains(IMServer.EVENT_REVOKE));
    longPress(chat, 0);
    // After the revoke, row 0 holds "fine", and delete must take it off the page.
    pick(chat, "删除");
    Await.until(() -> texts(chat).isEmpty());
  }

  /** A tapped text opens full screen; a long press copies and the tap ending it keeps it open. */
  @Test
  public void textDialogCopiesOnLongPressAndClosesOnTap() {
    ChatActivity chat = openChatWithBob();
    send(chat, "read me in full");
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 1);
    // A tap on the message container opens WatchTextMessageDialog, found as the latest dialog.
    list.getChildAt(0).findViewById(R.id.messageContainer).performClick();
    WatchTextMessageDialog dialog = (WatchTextMessageDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    TextView text = dialog.getTextView();
    long t = SystemClock.uptimeMillis();
    // The DOWN starts a real gesture. The long press copies the text, and the click that ends that
    // same gesture must leave the dialog open.
    text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    text.performLongClick();
    text.performClick();
    assertTrue(dialog.isShowing());
    ClipboardManager clipboard =
        (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("read me in full", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // A new DOWN followed by a click is a plain tap, and it must close the dialog.
    text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    text.performClick();
    assertFalse(dialog.isShowing());
  }

  /** In a team chat, the read-status screen lists who has read a message and who has not. */
  @Test
  public void teamReadStatusListsReadersAndTheOthers() throws Exception {
    IMServer.get().createAccount("carol", "t", "Carol");
    V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
    params.setName("trio");
    // Alice creates the team "trio" with Bob and Carol, and its id is used to route to the team
    // chat below.
    String teamId =
        IMServer.get().createTeam("alice", params, List.of("bob", "carol")).getTeam().getTeamId();
    ChatActivity p2p = openChatWithBob();
    // The team chat opens through the router with the one-to-one chat as context, so next() can
    // follow the intent it starts.
    XKitRouter.withKey(ChatKitClient.PATH_CHAT_TEAM)
        .withParam(ChatKitClient.KEY_TEAM, teamId)
        .withContext(p2p)
        .navigate();
    ChatActivity team = next(p2p, ChatActivity.class);
    send(team, "team news");
    V2NIMMessage sent =
        team.getChatFragment().getBinding().messageView.getMessageList().get(0).getMessageData().getMessage();
    // Bob sends a read receipt for the sent message on the server, while Carol sends none.
    IMServer.get().sendTeamReceipts("bob", List.of(sent));
    // Team receipts are on in the app's SDK options (IMApplication).
    longPress(team, 0);
    pick(team, "消息阅读状态");
    ChatReaderBaseActivity readers = next(team, ChatReaderBaseActivity.class);
    // The reader screen's first fragment must list Bob as a reader, and its second must list
    // Carol.
    List<Fragment> lists = readers.getSupportFragmentManager().getFragments();
    Await.until(
        () -> ((ChatReaderBaseFragment) lists.get(0)).getRows().equals(List.of("Bob"))
            && ((ChatReaderBaseFragment) lists.get(1)).getRows().equals(List.of("Carol")));
  }

  /** The pin bar shows the oldest pin first; each tap turns to the next, round again. */
  @Test
  public void pinBarStartsAtTheOldestPinAndTurnsOnATap() throws Exception {
    ChatActivity chat = openChatWithBob();
    send(chat, "first");
    send(chat, "second");
    // Row 1, "second", is pinned first, so it is the older pin.
    longPress(chat, 1);
    pick(chat, "标记");
    TextView bar = chat.findViewById(R.id.tvTopContent);
    Await.until(() -> "second".contentEquals(bar.getText()));
    // The pause keeps the two pins from sharing a timestamp, so their order is defined.
    Thread.sleep(5);
    longPress(chat, 0);
    pick(chat, "标记");
    // pinCount reads the pin option on each message in the model, confirming that both pins
    // reached the page.
    Await.until(() -> "second".contentEquals(bar.getText()) && pinCount(chat) == 2);
    // Once the bar holds both pins, a tap turns to the newer one.
    Await.until(
        () -> {
          // The click sits inside the polled condition, so it repeats until a tap shows "first".
          bar.performClick();
          return "first".contentEquals(bar.getText());
        });
    // One more tap wraps round to "second" again.
    bar.performClick();
    assertEquals("second", bar.getText().toString());
  }

  /**
   * An image from the album goes out and shows as that picture, in its proportions, in both lists;
   * tapping it opens the viewer, whose save copies the file.
   */
  @Test
  public void albumImageIsSentAndTheViewerSavesIt() throws Exception {
    ChatActivity chat = openChatWithBob();
    RecyclerView actions = ChatPageTest.actions(chat);
    actions.getChildAt(0).performClick();
    ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
    assertEquals("image/*", request.intent.getType());
    File picked = new File(chat.getFilesDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(picked)) {
      // A 40 by 30 ARGB PNG written to the files directory is returned as the picked image.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(chat)
        .receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    Await.until(() -> bobGot.size() == 1);
    assertEquals(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE, bobGot.get(0).getMessageType());
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 1);
    assertShowsThePicture(list.getChildAt(0));
    // Tapping the image opens WatchImageActivity. Once it has its file, media_download saves it
    // under the external pictures directory with the name photo.png kept.
    list.getChildAt(0).findViewById(R.id.messageContainer).performClick();
    WatchImageActivity viewer = next(chat, WatchImageActivity.class);
    Await.until(() -> viewer.getShownFile() != null);
    viewer.findViewById(R.id.media_download).performClick();
    File saved =
        new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
    assertTrue(saved.exists());
    assertEquals("保存图片", ShadowToast.getTextOfLatestToast());

    // Bob then logs in on the device and must see the same picture in his own chat.
    RecyclerView bobsList = ChatPageTest.openChatAs("bob").findViewById(R.id.messageView);
    Await.until(() -> bobsList.getChildCount() == 1);
    assertShowsThePicture(bobsList.getChildAt(0));
  }

  /** The row's thumbnail holds the 40 by 30 picture, in its proportions. */
  private static void assertShowsThePicture(View row) {
    ImageView thumbnail = row.findViewById(R.id.thumbnail);
    Await.until(() -> thumbnail.getDrawable() != null);
    // width * 3 == height * 4 holds only for a 4:3 shape, the ratio of 40 by 30. For example, 160
    // by 120 gives 480 == 480.
    assertEquals(thumbnail.getLayoutParams().width * 3, thumbnail.getLayoutParams().height * 4);
  }

  private static int pinCount(ChatActivity chat) {
    int count = 0;
    for (ChatMessageBean bean : chat.getChatFragment().getBinding().messageView.getMessageList()) {
      // Counts the messages in the model whose pin option is set.
      count += bean.getMessageData().getPinOption() != null ? 1 : 0;
    }
    return count;
  }

  /**
   * Depth-first search that returns the first RecyclerView it meets, the root included, or null
   * when there is none.
   */
  static RecyclerView findList(View root) {
    if (root instanceof RecyclerView) {
      return (RecyclerView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        RecyclerView found = findList(((ViewGroup) root).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
