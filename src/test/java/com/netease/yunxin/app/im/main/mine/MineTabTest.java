/*
 * Walks from the main screen's Mine tab through settings (the earpiece switch), the skin picker
 * and logout. IM login is done directly through IMKitClient against IMServer instead of through
 * the login screen. Each screen is reached by taking the intent the previous one started and
 * building that activity with next. ChatConfigManager keeps the handset mode in a static field,
 * and it is cleared after each test so later tests read it fresh.
 */
package com.netease.yunxin.app.im.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.app.im.AppSkinConfig;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.app.im.main.mine.setting.SettingActivity;
import com.netease.yunxin.app.im.main.mine.setting.SkinActivity;
import com.netease.yunxin.app.im.welcome.WelcomeActivity;
import com.netease.yunxin.kit.chatkit.ui.custom.ChatConfigManager;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;

import imserver.IMServer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

  /**
   * Consumes the next intent started by from, checks its target class, then builds and sets up
   * that activity. If nothing was started, the null intent makes the test fail with an exception.
   */
  private static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Drops the handset mode the settings screen read, as a new process starts with none cached. */
  @After
  public void forgetHandsetMode() throws Exception {
    // Clears the private static cache through reflection. Passing null as the target works because
    // the field is static.
    Field cached = ChatConfigManager.class.getDeclaredField("handsetMode");
    cached.setAccessible(true);
    cached.set(null, null);
  }

  /** Mine tab, settings (earpiece switch), skin picked, saved and announced; logout. */
  @Test
  public void mineTabSettingsChangeSkinAndLogOut() throws Exception {
    V2NIMLoginService session = NIMClient.getService(V2NIMLoginService.class);
    // A session left by an earlier test is logged out first, with no callbacks, so the login below
    // starts clean.
    if (session.getLoginUser() != null) {
      session.logout(null, null);
    }
    // The token "t" passed here is the one the login below uses.
    IMServer.get().createAccount("mine-user", "t", "Ivy");
    // A one-element array lets the anonymous callback set a flag that the wait lambda can read. An
    // error leaves the flag false, so the wait never succeeds.
    boolean[] loggedIn = new boolean[1];
    IMKitClient.login("mine-user", "t", null, new FetchCallback<Void>() {
      @Override
      public void onSuccess(Void data) {
        loggedIn[0] = true;
      }

      @Override
      public void onError(int errorCode, String errorMsg) {}
    });
    Await.until(() -> loggedIn[0]);

    LoginSteps.useLoopbackBackEnd();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.myself_btn_group).performClick();
    // The profile loads after the tab opens, so the test waits for the name; the view may not
    // exist yet.
    Await.until(() -> main.findViewById(R.id.tvName) != null
        && "Ivy".contentEquals(((TextView) main.findViewById(R.id.tvName)).getText()));
    assertEquals("mine-user", ((TextView) main.findViewById(R.id.tvAccount)).getText().toString());

    main.findViewById(R.id.setting_ll).performClick();
    SettingActivity settings = next(main, SettingActivity.class);
    // The earpiece switch is the chat kit's stored handset mode.
    SwitchCompat earpiece = settings.findViewById(R.id.play_mode_sc);
    // The starting state is not fixed, so the test only checks that the switch mirrors the stored
    // mode and that a click flips it.
    boolean handset = earpiece.isChecked();
    assertEquals(ChatConfigManager.getHandsetMode(), handset);
    earpiece.performClick();
    assertEquals(!handset, ChatConfigManager.getHandsetMode());
    // The flipped mode is also persisted. The default passed is the old value, so a missing key
    // would fail this check.
    assertEquals(!handset, RuntimeEnvironment.getApplication()
        .getSharedPreferences("imkit_handset_mode_info", 0).getBoolean("handset_mode", handset));
    settings.findViewById(R.id.skin_fl).performClick();
    SkinActivity skin = next(settings, SkinActivity.class);
    assertTrue(((RadioButton) skin.findViewById(R.id.rb_base_skin)).isChecked());
    assertEquals("皮肤", ((TextView) skin.findViewById(R.id.tv_title)).getText().toString());
    ViewPager2 pager = main.findViewById(R.id.view_pager);
    // The adapter is kept from before the change to show that the main screen replaces its pages
    // when the skin changes.
    Object pages = pager.getAdapter();
    skin.findViewById(R.id.rb_common_skin).performClick();
    // Runs the work the skin change posted to the main thread before any of it is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(AppSkinConfig.AppSkin.commonSkin, AppSkinConfig.getInstance().getAppSkinStyle());
    assertTrue(skin.isFinishing());
    assertNotSame(pages, pager.getAdapter());
    // Reopened, the stored skin is checked without closing the screen.
    SkinActivity again = Robolectric.buildActivity(SkinActivity.class).setup().get();
    assertTrue(((RadioButton) again.findViewById(R.id.rb_common_skin)).isChecked());
    assertFalse(again.isFinishing());

    SharedPreferences prefs = DataUtils.getConfigShared(RuntimeEnvironment.getApplication());
    // A token is planted so the test can show that logout removes it.
    prefs.edit().putString("rest_token", "x").commit();
    settings.findViewById(R.id.tvLogout).performClick();
    // Logout completes in the background before the welcome screen is started.
    Await.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
    assertEquals(WelcomeActivity.class.getName(),
        shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    assertNull(prefs.getString("rest_token", null));
  }
}
