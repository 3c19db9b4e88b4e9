/*
 * Drives the app from its launcher through welcome, login, the update dialog, every main tab and
 * settings with synthetic taps. It runs against a loopback AppServer that holds one user and
 * offers an update. Before each step, placed checks the views it needs: each must be shown, have a
 * nonzero size, lie inside its window and have room for its text. touch then dispatches a down and
 * an up at the view's centre from the root, so a view covering that point would take the tap
 * instead. next picks up the activity started by the previous screen, and Await drains the main
 * looper for answers that arrive later.
 */
package com.netease.yunxin.app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.next;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.app.im.login.LoginActivity;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.app.im.main.mine.setting.SettingActivity;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the app's start by touch, on a phone of 360 by 740 dp: each control a step uses
 * has a size, lies on the screen and takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

  private final AppServer server = new AppServer();

  @After
  public void stop() {
    server.stop();
    // Logging out here and at the start of the test keeps one test's session from skipping
    // another's login.
    KitSession.logout();
  }

  @Test
  public void signInTabsAndSettingsAreReachedByTouch() throws Exception {
    KitSession.logout();
    String address = server.start();
    server.addUser("13800000088", "pw", "Walker");
    // The offered update makes the main screen show the dialog tagged "update" that is checked
    // below.
    server.offerUpdate("4.0.10", address + "/app.apk", "fixes", 0);
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity welcome = Robolectric.buildActivity(
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    placed(welcome, R.id.tv_account_login, R.id.tv_server_config);
    touch(welcome, R.id.login_button);

    LoginActivity login = next(welcome, LoginActivity.class);
    placed(login, R.id.tv_prefix, R.id.phone_numer_edit, R.id.password_edit, R.id.tbEye,
        R.id.remember_me_checkbox, R.id.tv_server_config);
    // The custom server field must be shown after this tap, or placed fails on it.
    touch(login, R.id.cb_custom_server);
    ((EditText) placed(login, R.id.et_custom_server)).setText(address);
    ((EditText) login.findViewById(R.id.phone_numer_edit)).setText("13800000088");
    ((EditText) login.findViewById(R.id.password_edit)).setText("pw");
    touch(login, R.id.login_btn);

    MainActivity main = next(login, MainActivity.class);
    // The dialog arrives after the back end answers, so the looper is drained until its fragment
    // exists.
    Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
    DialogFragment update =
        (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
    // The dialog has its own window, so its views are checked and tapped through that window's
    // decor view.
    View dialog = update.requireDialog().getWindow().getDecorView();
    placed(dialog, R.id.tv_version, R.id.tv_description, R.id.btn_update);
    touch(dialog, R.id.btn_later);
    // Dismissal may still be in progress or already finished when this runs.
    assertTrue(update.isRemoving() || !update.isAdded());
    ViewPager2 pages = main.findViewById(R.id.view_pager);
    int[] tabs = {R.id.conversation_btn_group, R.id.contact_btn_group, R.id.live_btn_group,
        R.id.discovery_btn_group, R.id.myself_btn_group};
    // Index i of tabs must match pager page i; going from last to first, each tap targets a
    // different page than the tap before it.
    for (int i = tabs.length - 1; i >= 0; i--) {
      touch(main, tabs[i]);
      assertEquals(i, pages.getCurrentItem());
    }
    placed(main, com.netease.yunxin.kit.common.ui.R.id.title_bar_head_img,
        com.netease.yunxin.kit.common.ui.R.id.title_bar_more_img);
    touch(main, R.id.contact_btn_group);
    placed(main, com.netease.yunxin.kit.contactkit.ui.R.id.tv_action,
        com.netease.yunxin.kit.contactkit.ui.R.id.contact_header_layout);
    touch(main, R.id.myself_btn_group);
    // The name view gets its width only after the profile loads, so placed would fail if it ran
    // earlier.
    Await.until(() -> main.findViewById(R.id.tvName).getWidth() > 0);
    placed(main, R.id.cavIcon, R.id.tvName, R.id.tvAccount);
    touch(main, R.id.setting_ll);

    SettingActivity settings = next(main, SettingActivity.class);
    placed(settings, R.id.play_mode_sc, R.id.message_read_sc, R.id.skin_fl, R.id.serverConfigLayout,
        R.id.tvLogout);
  }

  /**
   * Checks against the activity's own window.
   */
  private static View placed(Activity activity, int... ids) {
    return placed(activity.getWindow().getDecorView(), ids);
  }

  /**
   * Each view is shown, has a size, lies inside its window and, for a text, has room for its
   * lines; returns the last one.
   */
  private static View placed(View root, int... ids) {
    // The root's bounds with origin 0,0 share one frame with getLocationInWindow, so
    // window-relative rectangles compare directly.
    Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
    View view = null;
    for (int id : ids) {
      view = root.findViewById(id);
      String name = root.getResources().getResourceEntryName(id);
      // A null view fails here with a message and never reaches place().
      assertTrue(name + " is shown", view != null && view.isShown());
      Rect place = place(view);
      assertTrue(name + " has a size: " + place, place.width() > 0 && place.height() > 0);
      // contains() needs the whole rectangle inside, edges included; at 360 by 740 dp xhdpi the
      // screen is 720 by 1480 pixels.
      assertTrue(name + " lies on the screen: " + place, screen.contains(place));
      // A text with no layout yet is skipped for the room check.
      if (view instanceof TextView && ((TextView) view).getLayout() != null) {
        TextView text = (TextView) view;
        // Laid-out text height must fit the view's height minus top and bottom compound padding,
        // so no line is cut off.
        assertTrue(name + " has room for its text", text.getLayout().getHeight()
            <= text.getHeight() - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom());
      }
    }
    // Returns the last checked view, or null when no ids are given.
    return view;
  }

  private static Rect place(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Window coordinates plus the view's size, in the same frame as the screen rectangle in
    // placed.
    return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  /** A tap at the view's centre, through the window, as a finger gives it. */
  private static void touch(Activity activity, int id) {
    touch(activity.getWindow().getDecorView(), id);
  }

  private static void touch(View root, int id) {
    // Checking first makes a tap on a hidden or off-screen view fail clearly instead of landing
    // elsewhere.
    Rect place = place(placed(root, id));
    long now = SystemClock.uptimeMillis();
    // A click needs both a down and an up, given at the same time and point.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event =
          MotionEvent.obtain(now, now, action, place.exactCenterX(), place.exactCenterY(), 0);
      root.dispatchTouchEvent(event);
      // Each event goes back to the pool once dispatch has returned.
      event.recycle();
    }
    KitSession.idle();
  }
}
