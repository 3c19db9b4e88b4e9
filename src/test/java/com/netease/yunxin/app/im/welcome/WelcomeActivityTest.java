/*
 * Checks under Robolectric that the app's launcher entry is the welcome screen and that its login
 * button starts the login screen. The launch intent is read from the package manager and then used
 * to build the activity, so the intent and the screen it opens are checked together.
 */
package com.netease.yunxin.app.im.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;


import com.netease.yunxin.app.im.IMApplication;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

  @Test
  public void launcherFromManifestShowsWelcomeAndOpensLogin() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    assertTrue(context instanceof IMApplication);
    Intent launch =
        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

    // setup() runs create, start, resume and makes the activity visible, which is what lets
    // isShown return true for the buttons below.
    Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    View login = activity.findViewById(R.id.login_button);
    assertTrue(login.isShown());
    assertTrue(activity.findViewById(R.id.tv_account_login).isShown());

    login.performClick();
    // A click starts no real activity here; the shadow records the started intent, so the click is
    // checked through that record.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }
}
