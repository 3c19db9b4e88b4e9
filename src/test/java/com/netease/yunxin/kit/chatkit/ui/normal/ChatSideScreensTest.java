package com.netease.yunxin.kit.chatkit.ui.normal;

import static com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest.next;
import static com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest.openChatWithBob;
import static com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPinBaseActivity;

import imserver.IMServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CHAT-2: the chat page's side screens, reached from its menus. */
@RunWith(RobolectricTestRunner.class)
public class ChatSideScreensTest {
  private final List<V2NIMMessage> bobGot = new ArrayList<>();
  private final IMServer.Client bob =
      (type, data) -> {
        if (IMServer.EVENT_MESSAGE.equals(type)) {
          bobGot.addAll((List<V2NIMMessage>) data);
        }
      };

  @Before
  public void setUp() throws Exception {
    new ChatPageTest().setUp();
    IMServer.get().login("bob", "t", bob);
  }

  static void send(ChatActivity chat, String text) {
    int before = texts(chat).size();
    ((EditText) chat.findViewById(R.id.chat_message_input_et)).setText(text);
    chat.findViewById(R.id.chat_message_send_btn).performClick();
    Await.until(() -> texts(chat).size() == before + 1);
  }

  /** Long-presses the text of the message at this position: its action menu opens. */
  static void longPress(ChatActivity chat, int position) {
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() > position);
    list.getChildAt(position).findViewById(R.id.messageText).performLongClick();
  }

  /** Taps the menu entry with this text in the chat page's open menu. */
  static void pick(ChatActivity chat, String entry) {
    Fragment[] menu = new Fragment[1];
    Await.until(
        () -> (menu[0] = chat.getChatFragment().getChildFragmentManager().findFragmentByTag("ListAlertDialog")) != null
            && menu[0].getView() != null);
    ViewGroup items = (ViewGroup) menu[0].getView();
    for (int i = 0; i < items.getChildCount(); i++) {
      TextView item = (TextView) items.getChildAt(i);
      if (entry.contentEquals(item.getText())) {
        item.performClick();
        Await.until(() -> chat.getChatFragment().getChildFragmentManager().findFragmentByTag("ListAlertDialog") == null);
        return;
      }
    }
    throw new AssertionError("no menu entry " + entry);
  }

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

    chat.findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_action).performClick();
    pick(chat, "标记消息");
    ChatPinBaseActivity pins = next(chat, ChatPinBaseActivity.class);
    RecyclerView pinList = findList(pins.getWindow().getDecorView());
    Await.until(() -> rows(pinList).equals(List.of("remember this")));
    pinList.getChildAt(0).performLongClick();
    Await.until(() -> pinList.getChildCount() == 0);
    assertTrue(IMServer.get().getPins("alice", "alice|1|bob").isEmpty());
    Await.until(() -> !bar.isShown());
  }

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
