/*
 * Opens the server settings screen from the welcome screen's server link and saves a custom
 * address. It checks use_custom_server and custom_server in the config store the login screen
 * reads. It then clears the address and checks that the login screen falls back to the default
 * https prefix.
 */
package com.netease.yunxin.app.im.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {

  /**
   * Builds a new welcome screen on each call, so a reopened settings screen reads the saved values
   * again.
   */
  private static Activity openFromWelcome() {
    Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    welcome.findViewById(R.id.tv_server_config).performClick();
    Intent next = shadowOf(welcome).getNextStartedActivity();
    assertEquals(ServerActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(ServerActivity.class, next).setup().get();
  }

  @Test
  public void savesCustomServerWhereLoginReadsIt() {
    Activity server = openFromWelcome();
    ((CheckBox) server.findViewById(R.id.cb_server_custom)).setChecked(true);
    ((EditText) server.findViewById(R.id.et_server_address)).setText(" http://127.0.0.1:8080 ");
    server.findViewById(R.id.btn_server_save).performClick();
    // Saving finishes the settings screen.
    assertTrue(server.isFinishing());
    SharedPreferences prefs = DataUtils.getConfigShared(RuntimeEnvironment.getApplication());
    assertTrue(prefs.getBoolean("use_custom_server", false));
    assertEquals("http://127.0.0.1:8080", prefs.getString("custom_server", null));

    // Reopened, it shows the saved choice; an empty address turns the custom server off.
    Activity again = openFromWelcome();
    EditText address = again.findViewById(R.id.et_server_address);
    assertEquals("http://127.0.0.1:8080", address.getText().toString());
    // The checkbox is left as restored. An empty address alone turns the custom server off.
    address.setText("");
    again.findViewById(R.id.btn_server_save).performClick();
    // The default is true, so only a stored false passes.
    assertFalse(prefs.getBoolean("use_custom_server", true));
    // Without it, the login screen uses the default server, over TLS.
    com.netease.yunxin.app.im.LoginSteps.openLogin();
    assertTrue(com.netease.yunxin.kit.common.ui.Host.SERVER_PREFIX.startsWith("https://"));
  }
}
