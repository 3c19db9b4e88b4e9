package com.netease.yunxin.app.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.yunxin.app.im.login.LoginActivity;
import com.netease.yunxin.app.im.welcome.WelcomeActivity;
import com.netease.yunxin.kit.common.ui.Host;

import appserver.AppServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.Robolectric;

/** The way a user logs in: welcome screen, login screen with the loopback back end as server. */
public final class LoginSteps {

  private static String backEnd;

  private LoginSteps() {}

  /**
   * For tests that log in to the IM kit alone: the back end the login screen would have set, here a
   * loopback AppServer without accounts, so that the main screen's requests stay on this machine.
   */
  public static void useLoopbackBackEnd() {
    try {
      if (backEnd == null) {
        backEnd = new AppServer().start();
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    Host.SERVER_PREFIX = backEnd;
  }

  /** Opens the login screen from the welcome screen, the IM SDK logged out as at a fresh start. */
  public static LoginActivity openLogin() {
    V2NIMLoginService session = NIMClient.getService(V2NIMLoginService.class);
    if (session.getLoginUser() != null) {
      session.logout(null, null);
    }
    Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    welcome.findViewById(R.id.login_button).performClick();
    Intent next = shadowOf(welcome).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
  }

  /** Fills the form, with this server as the custom server, and taps login. */
  public static void submit(LoginActivity login, String server, String phone, String password) {
    ((CheckBox) login.findViewById(R.id.cb_custom_server)).setChecked(true);
    ((EditText) login.findViewById(R.id.et_custom_server)).setText(server);
    ((EditText) login.findViewById(R.id.phone_numer_edit)).setText(phone);
    ((EditText) login.findViewById(R.id.password_edit)).setText(password);
    login.findViewById(R.id.login_btn).performClick();
  }

  /** Logs in and returns the intent that opens the next screen. */
  public static Intent login(String server, String phone, String password) {
    LoginActivity login = openLogin();
    submit(login, server, phone, password);
    Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
    return shadowOf(login).getNextStartedActivity();
  }
}
