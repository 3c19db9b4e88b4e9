/*
 * Drives the chat page's input bar under Robolectric to check the emoji picker, whose ViewPager
 * holds one GridView per page of emoji. The action at index 3 of the action bar opens the picker,
 * and pressing it again closes it. Every tap goes through tap(), which clicks a laid-out grid
 * cell. The first test types emoji keys into the input and removes them with the delete cell. The
 * second logs in the app's way, saves a favourite sticker served from a loopback port, and sends
 * it from the favourites tab. It then checks that Bob receives a sticker message and that the list
 * renders it.
 */
package com.netease.yunxin.kit.chatkit.ui.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.app.im.network.EmojiFavoriteRepository;
import com.netease.yunxin.kit.chatkit.model.CustomAttachment;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.custom.StickerAttachment;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatStickerMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.common.ui.LoopbackFileServer;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;

import appserver.AppServer;
import imserver.IMServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The input bar's emoji panel, pages of twenty emoji and a delete cell, and the favourite
 * stickers' tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPickerTest {

  /**
   * performItemClick is given the grid's real child at that position, so the grid must already be
   * laid out, which needs the main looper idled, before it is tapped.
   */
  private static void tap(GridView grid, int position) {
    grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
  }

  @Test
  public void aTappedEmojiGoesIntoTheInputAndTheDeleteCellTakesItsKey() throws Exception {
    ChatPageTest.aliceWithFriendBob();
    ChatActivity chat = ChatPageTest.openChatWithBob();
    RecyclerView actions = ChatPageTest.actions(chat);
    actions.getChildAt(3).performClick();
    EmojiPickerView picker = chat.findViewById(R.id.chat_message_emoji_view);
    assertEquals(View.VISIBLE, picker.getVisibility());
    // Idling the main looper lets the pager build and lay out its pages; before that the grids
    // have no children to read or tap.
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = (ViewPager) picker.getChildAt(0);
    GridView first = (GridView) pager.getChildAt(0);
    // Twenty emoji plus the trailing delete cell make 21 cells on a full page.
    assertEquals(21, first.getChildCount());

    EditText input = chat.findViewById(R.id.chat_message_input_et);
    // Cell 3 of the first page inserts the key "[Wink]" as text, not as a single character.
    tap(first, 3);
    assertEquals("[Wink]", input.getText().toString());

    // 24 emoji: the second page holds the last four, then the delete cell.
    pager.setCurrentItem(1, false);
    // The jump to page 1 is not animated, but its grid still needs a looper pass before it has
    // children.
    shadowOf(Looper.getMainLooper()).idle();
    GridView last = (GridView) pager.getChildAt(1);
    // 24 emoji minus the 20 on page one leaves 4, plus the delete cell, so 5 cells; positions 0 to
    // 3 are emoji and 4 is delete.
    assertEquals(5, last.getChildCount());
    tap(last, 3);
    assertEquals("[Wink][Party]", input.getText().toString());
    // The delete cell takes the last emoji's whole key.
    tap(last, 4);
    assertEquals("[Wink]", input.getText().toString());
    // With the cursor moved back before typed text, it takes the key before the cursor.
    input.append("ok");
    // The text is now "[Wink]ok", and "[Wink]" is 6 characters, so the cursor sits between the key
    // and "ok". Delete removes the key before the cursor and leaves "ok".
    input.setSelection(6);
    tap(last, 4);
    assertEquals("ok", input.getText().toString());
  }

  /** Logged in the app's way, Alice taps a favourite on the 收藏 tab: Bob gets a sticker. */
  @Test
  public void aTappedFavouriteStickerReachesBobAsAStickerMessage() throws Exception {
    AppServer server = new AppServer();
    try (LoopbackFileServer files = new LoopbackFileServer()) {
      String url = server.start();
      IMServer.get().reset();
      // Alice is registered on the app server, and the string form of the id it returns is also
      // her IM account, used below to make Bob her friend.
      String alice = String.valueOf(server.addUser("13700000002", "pw", "Alice"));
      IMServer.get().createAccount("bob", "t", "Bob");
      IMServer.get()
          .addFriend(alice, "bob", new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, ""));
      List<V2NIMMessage> bobGot = new ArrayList<>();
      IMServer.Client bob = ChatPageTest.bobsClient(bobGot);
      MainActivity main =
          Robolectric.buildActivity(MainActivity.class, LoginSteps.login(url, "13700000002", "pw"))
              .setup()
              .get();
      String sticker = files.url("/like.png");
      KitSession.Answer<Boolean> saved = new KitSession.Answer<>();
      // The favourite is saved asynchronously; waiting for saved.done before opening the chat
      // makes sure the favourites tab can list it.
      EmojiFavoriteRepository.getInstance().addFavorite(sticker, saved);
      Await.until(() -> saved.done);
      ChatActivity chat = ChatPageTest.chatWithFirstFriend(main);
      RecyclerView actions = ChatPageTest.actions(chat);
      actions.getChildAt(3).performClick();
      EmojiPickerView picker = chat.findViewById(R.id.chat_message_emoji_view);
      ((ViewGroup) picker.getChildAt(2)).getChildAt(1).performClick();
      ViewPager pager = (ViewPager) picker.getChildAt(0);
      // Waits for the favourites page to show exactly one cell, the sticker saved above, before
      // tapping it.
      Await.until(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0)).getChildCount() == 1);
      tap((GridView) pager.getChildAt(0), 0);

      Await.until(() -> bobGot.size() == 1);
      // The raw attachment is parsed back into its typed custom attachment; the type and the
      // chartlet URL show that a sticker, not text, was sent.
      CustomAttachment got = CustomAttachment.parse(bobGot.get(0).getAttachment().getRaw());
      assertEquals(StickerAttachment.TYPE, got.getCustomType());
      assertEquals(sticker, ((StickerAttachment) got).chartlet);
      RecyclerView list = chat.findViewById(R.id.messageView);
      // Closed, the panel leaves the list its room.
      actions.getChildAt(3).performClick();
      // With the panel closed, the list shows the single sent message, and its holder type shows
      // that it is rendered as a sticker.
      Await.until(() -> list.getChildCount() == 1);
      assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof ChatStickerMessageViewHolder);
      IMServer.get().logout("bob", bob);
    } finally {
      // The app server is stopped in finally even when an assertion fails, while
      // try-with-resources closes the file server.
      server.stop();
    }
  }
}
