/*
 * Robolectric tests that drive the login screen against a local AppServer, which starts before
 * each test and stops after it. The tests go through the LoginSteps helpers. Each test checks up
 * to three results: the activity started next, the static Host.SERVER_PREFIX, and the config
 * SharedPreferences the screen writes (account, rest_token, password, phone, login_history_users).
 * The remembered-account history is written after the next screen is chosen, so tests wait on that
 * key with Await.until before reading it or opening a second login screen. Some tests write the
 * history themselves, as Gson JSON of LoginHistoryUser lists, to control what the screen reads.
 */
package com.netease.yunxin.app.im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.login.bean.LoginHistoryUser;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.app.im.welcome.WelcomeActivity;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;

import appserver.AppServer;
import imserver.IMServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

  /**
   * JUnit 4 builds a new test instance for each test method, so each test gets its own back end
   * and no users carry over.
   */
  private final AppServer server = new AppServer();
  private String address;
  private SharedPreferences prefs;

  @Before
  public void startServer() throws Exception {
    address = server.start();
    // This is the same store the login screen writes, so every assertion on saved login state
    // reads from here.
    prefs = DataUtils.getConfigShared(RuntimeEnvironment.getApplication());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Casts to TextView, so the id must name a TextView or a subclass such as an EditText.
   */
  private static String text(LoginActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Signed login, IM login, main screen, the account remembered by nickname. */
  @Test
  public void passwordLoginOpensMainAndRemembersAccount() {
    // addUser returns the back end's numeric id, and the saved "account" is expected to be that id
    // rather than the phone number.
    long id = server.addUser("13800000001", "pw1", "Alice");
    // Typed without scheme and with a trailing slash: the screen makes it http://host:port.
    Intent next =
        LoginSteps.login(address.substring("http://".length()) + "/", "13800000001", "pw1");
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(address, Host.SERVER_PREFIX);
    assertEquals(String.valueOf(id), prefs.getString("account", null));
    // The token is generated by the server, so only its presence can be checked.
    assertFalse(prefs.getString("rest_token", "").isEmpty());
    assertEquals("pw1", prefs.getString("password", null));

    // Without this wait, the second login screen could open before the history exists and would
    // offer no account to switch to.
    Await.until(() -> !prefs.getString("login_history_users", "").isEmpty());
    // The next login screen restores the server and offers the remembered account.
    LoginActivity again = LoginSteps.openLogin();
    assertEquals(View.VISIBLE, again.findViewById(R.id.ll_custom_server_input).getVisibility());
    View switchAccount = again.findViewById(R.id.tv_switch_account);
    assertEquals(View.VISIBLE, switchAccount.getVisibility());
    ((TextView) again.findViewById(R.id.phone_numer_edit)).setText("");
    switchAccount.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ViewGroup rows = dialog.findViewById(R.id.lly_content);
    TextView row = rows.getChildAt(0).findViewById(R.id.tv_display_name);
    assertEquals("Alice", row.getText().toString());
    // Picking a row closes the dialog and fills both the phone and the password fields.
    rows.getChildAt(0).performClick();
    assertFalse(dialog.isShowing());
    assertEquals("13800000001", text(again, R.id.phone_numer_edit));
    assertEquals("pw1", text(again, R.id.password_edit));
  }

  /** The history keeps ten accounts, newest first, each account once. */
  @Test
  public void historyKeepsTenNewestAccountsOnce() {
    // Ten stored entries with phones 13900000000 to 13900000009, in i order, fill the history to
    // its limit.
    List<LoginHistoryUser> old = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      old.add(new LoginHistoryUser("1390000000" + i, "x", "", i));
    }
    prefs.edit().putString("login_history_users", new Gson().toJson(old)).commit();
    // Bob's phone duplicates stored entry 5. The expected result is Bob, 0, 1, 2, 3, 4, 6, 7, 8,
    // 9: the old copy of the same account is dropped, so entry 9 survives and the count stays at
    // ten.
    server.addUser("13900000005", "pw", "Bob");
    LoginSteps.login(address, "13900000005", "pw");
    // The history was already non-empty, so the test waits for Bob's name to appear instead of
    // waiting for any content.
    Await.until(() -> prefs.getString("login_history_users", "").contains("Bob"));
    LoginHistoryUser[] saved =
        new Gson().fromJson(prefs.getString("login_history_users", ""), LoginHistoryUser[].class);
    assertEquals(10, saved.length);
    assertEquals("Bob", saved[0].getDisplayName());
    assertEquals("13900000000", saved[1].getDisplayName());
    assertEquals("13900000009", saved[9].getDisplayName());
  }

  /**
   * The picked country code prefixes the account sent to the back end; the
   * remembered account's row fills that code back in and logs in.
   */
  @Test
  public void countryCodeFromPickerPrefixesAccount() {
    // The back end stores this account as code, dash, number, so login only succeeds if the screen
    // sends "+852-55500000".
    server.addUser("+852-55500000", "pw", "Carol");
    // One remembered account without a country code. After Carol logs in, the dialog has two rows:
    // Carol at 0 and this one at 1.
    prefs.edit().putString("login_history_users", new Gson().toJson(
        Collections.singletonList(new LoginHistoryUser("13900000001", "x", "", 1)))).commit();
    LoginActivity login = LoginSteps.openLogin();
    login.findViewById(R.id.tv_prefix).performClick();
    // The picker is started for a result, so its intent is taken from the for-result queue.
    Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
    // The same start is also drained from the plain started-activity queue, so the wait after
    // submitting sees only the screen that login opens.
    shadowOf(login).getNextStartedActivity();
    SelectPrefixActivity picker =
        Robolectric.buildActivity(SelectPrefixActivity.class, pick).setup().get();
    ListView list = picker.findViewById(R.id.lv_addr);
    // Picks list position 1, which the test expects to give "+852". Picking an item finishes the
    // picker.
    list.performItemClick(null, 1, 1);
    assertTrue(picker.isFinishing());
    // Robolectric does not deliver activity results by itself, so the picker's result code and
    // intent are handed back to the login screen here.
    shadowOf(login)
        .receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    assertEquals("+852", text(login, R.id.tv_prefix));

    LoginSteps.submit(login, address, "55500000", "pw");
    Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
    // The typed "55500000" combined with the picked code is saved as "+852-55500000".
    assertEquals("+852-55500000", prefs.getString("phone", null));

    Await.until(() -> prefs.getString("login_history_users", "").contains("Carol"));
    LoginActivity again = LoginSteps.openLogin();
    again.findViewById(R.id.tv_switch_account).performClick();
    ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.lly_content);
    // Row 0 is Carol, the newest entry, and picking it restores her "+852" code.
    rows.getChildAt(0).performClick();
    assertEquals("+852", text(again, R.id.tv_prefix));
    // A remembered account saved without a code goes back to +86.
    again.findViewById(R.id.tv_switch_account).performClick();
    ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lly_content)).getChildAt(1).performClick();
    assertEquals("+86", text(again, R.id.tv_prefix));
    // Picking Carol again and pressing login must reach the main screen, which shows that the
    // restored code and the filled password log in.
    again.findViewById(R.id.tv_switch_account).performClick();
    ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lly_content)).getChildAt(0).performClick();
    again.findViewById(R.id.login_btn).performClick();
    Await.until(() -> shadowOf(again).peekNextStartedActivity() != null);
    assertEquals(MainActivity.class.getName(),
        shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  /** Refusals: empty fields and server; the back end's message on a wrong password. */
  @Test
  public void refusedLoginsStayOnScreen() {
    server.addUser("13800000002", "right", "Dan");
    LoginActivity login = LoginSteps.openLogin();
    // The account is left empty and the server is set, so the toast is the screen's own refusal
    // and nothing is sent.
    LoginSteps.submit(login, address, "", "x");
    assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    // Here the account is set but the server is empty.
    LoginSteps.submit(login, "", "13800000002", "x");
    assertEquals("请输入自定义服务器地址", ShadowToast.getTextOfLatestToast());
    // The refusals above do not leave the login button disabled.
    assertTrue(login.findViewById(R.id.login_btn).isEnabled());

    LoginSteps.submit(login, address, "13800000002", "wrong");
    // The button is re-enabled once the back end answers, which marks the end of the request.
    Await.until(() -> login.findViewById(R.id.login_btn).isEnabled());
    // The toast shows the back end's message text as sent.
    assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
    // peekNextStartedActivity does not consume the intent; null means no screen was opened.
    assertTrue(shadowOf(login).peekNextStartedActivity() == null);
  }

  /** An IM login that fails clears the saved login and goes back to the welcome screen. */
  @Test
  public void failedImLoginReturnsToWelcome() {
    server.addUser("13800000003", "pw", "Eve");
    // The test relies on this reset to make the IM login fail while the back-end login for the new
    // user still succeeds.
    IMServer.get().reset();
    Intent next = LoginSteps.login(address, "13800000003", "pw");
    assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("登录状态失效,请重新登录", ShadowToast.getTextOfLatestToast());
    // rest_token is removed, so the null default comes back.
    assertEquals(null, prefs.getString("rest_token", null));
    // phone is overwritten with an empty string, not removed, because the null default is not what
    // comes back.
    assertEquals("", prefs.getString("phone", null));
  }
}
