package com.netease.yunxin.kit.contactkit.ui.normal;

import static com.netease.yunxin.kit.contactkit.ui.KitScreens.contactTab;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.logIn;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.logOut;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.next;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.row;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.text;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.normal.addfriend.AddFriendActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.userinfo.UserInfoActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.verify.VerifyListActivity;

import imserver.IMServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** KITS-12: the contact tab's screens, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

  @Before
  public void setUp() throws Exception {
    logOut();
    IMServer.get().reset();
    IMServer.get().createAccount("alice", "t", "Alice");
    IMServer.get().createAccount("bob", "t", "Bob");
  }

  @Test
  public void friendRequestSentFromAddFriendIsAcceptedInVerifyList() {
    logIn("bob");
    MainActivity bobMain = contactTab();
    bobMain.findViewById(R.id.tv_action).performClick();
    AddFriendActivity addFriend = next(bobMain, AddFriendActivity.class);
    EditText account = addFriend.findViewById(R.id.et_add_friend_account);
    account.setText("alice");
    account.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    UserInfoActivity profile = next(addFriend, UserInfoActivity.class);
    Await.until(() -> "Alice".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));
    View info = profile.getWindow().getDecorView();
    assertEquals(View.GONE, info.findViewById(R.id.tv_delete).getVisibility());
    info.findViewById(R.id.tv_chat).performClick();
    Await.until(() -> IMServer.get().getFriendApplications("alice").size() == 1);

    logIn("alice");
    MainActivity aliceMain = contactTab();
    View verifyEntry = row(aliceMain, R.id.contact_header_layout, 0);
    Await.until(() -> "1".equals(text(verifyEntry, R.id.unread_tv)));
    verifyEntry.performClick();
    VerifyListActivity verify = next(aliceMain, VerifyListActivity.class);
    View request = row(verify, R.id.contact_listView, 0);
    assertEquals("bob", text(request, R.id.tv_name));
    request.findViewById(R.id.tv_accept).performClick();
    Await.until(
        () -> {
          View answered = row(verify, R.id.contact_listView, 0);
          return answered.findViewById(R.id.tv_verify_result).getVisibility() == View.VISIBLE
              && "已同意".equals(text(answered, R.id.tv_verify_result));
        });
    assertEquals(1, IMServer.get().getFriends("alice").size());

    // Back on the contact tab, the new friend is listed and opens the profile as a friend.
    aliceMain = contactTab();
    View friend = row(aliceMain, R.id.contact_listview, 0);
    Await.until(() -> "Bob".equals(text(friend, R.id.tv_name)));
    friend.performClick();
    UserInfoActivity bob = next(aliceMain, UserInfoActivity.class);
    Await.until(
        () -> bob.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
    assertEquals("聊天", text(bob.getWindow().getDecorView(), R.id.tv_chat));
  }
}
