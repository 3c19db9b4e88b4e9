package com.netease.yunxin.kit.chatkit.ui.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.userinfo.UserInfoActivity;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import imserver.IMServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CHAT-1: the chat page, opened from a friend's profile as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageTest {

  @Before
  public void setUp() throws Exception {
    V2NIMLoginService session = NIMClient.getService(V2NIMLoginService.class);
    if (session.getLoginUser() != null) {
      session.logout(null, null);
    }
    IMServer.get().reset();
    IMServer.get().createAccount("alice", "t", "Alice");
    IMServer.get().createAccount("bob", "t", "Bob");
    IMServer.get()
        .addFriend("alice", "bob", new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, ""));
  }

  /** Alice logs in and opens the chat with her friend Bob: contact tab, profile, chat. */
  public static ChatActivity openChatWithBob() {
    boolean[] done = new boolean[1];
    IMKitClient.login(
        "alice",
        "t",
        null,
        new FetchCallback<Void>() {
          @Override
          public void onSuccess(Void data) {
            done[0] = true;
          }

          @Override
          public void onError(int errorCode, String errorMsg) {}
        });
    Await.until(() -> done[0]);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(com.netease.yunxin.app.im.R.id.contact_btn_group).performClick();
    RecyclerView friends = main.findViewById(com.netease.yunxin.kit.contactkit.ui.R.id.contact_listview);
    Await.until(() -> friends != null && friends.getChildCount() > 0);
    friends.getChildAt(0).performClick();
    UserInfoActivity profile = next(main, UserInfoActivity.class);
    View chatButton = profile.findViewById(com.netease.yunxin.kit.contactkit.ui.R.id.tv_delete);
    Await.until(() -> chatButton.getVisibility() == View.VISIBLE);
    profile.findViewById(com.netease.yunxin.kit.contactkit.ui.R.id.tv_chat).performClick();
    return next(profile, ChatActivity.class);
  }

  public static <T extends Activity> T next(Activity from, Class<T> type) {
    Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  public static List<String> texts(ChatActivity chat) {
    List<String> texts = new ArrayList<>();
    for (ChatMessageBean bean : chat.getChatFragment().getBinding().messageView.getMessageList()) {
      texts.add(bean.getMessageData().getMessage().getText());
    }
    return texts;
  }

  @Test
  public void typedTextIsSentAndBobsReplyArrives() throws Exception {
    List<V2NIMMessage> bobGot = new ArrayList<>();
    IMServer.Client bob =
        (type, data) -> {
          if (IMServer.EVENT_MESSAGE.equals(type)) {
            bobGot.addAll((List<V2NIMMessage>) data);
          }
        };
    IMServer.get().login("bob", "t", bob);
    ChatActivity chat = openChatWithBob();
    TextView title = chat.findViewById(R.id.chat_view_title).findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_title);
    Await.until(() -> "Bob".contentEquals(title.getText()));

    EditText input = chat.findViewById(R.id.chat_message_input_et);
    input.setText("hello bob");
    chat.findViewById(R.id.chat_message_send_btn).performClick();
    Await.until(() -> bobGot.size() == 1);
    assertEquals("hello bob", bobGot.get(0).getText());
    assertEquals("", input.getText().toString());

    IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hi alice"), "bob|1|alice");
    Await.until(() -> texts(chat).size() == 2);
    assertEquals("hi alice", texts(chat).get(1));
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 2);
    TextView shown = list.getChildAt(1).findViewById(R.id.messageText);
    assertEquals("hi alice", shown.getText().toString());
    IMServer.get().logout("bob", bob);
  }
}
