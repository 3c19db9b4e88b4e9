/*
 * Static steps shared by the contact and team screen tests, all waiting through Await.until. logIn
 * logs out any current user, then waits for the kit login to succeed. contactTab selects the
 * loopback back end, builds the main screen and opens its contact tab. next, row and text follow
 * started activities and read list rows and labels.
 */
package com.netease.yunxin.kit.contactkit.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import org.robolectric.Robolectric;

/** Test steps on the contact and team screens: log in, open the contact tab, follow a screen. */
public final class KitScreens {

  private KitScreens() {}

  public static void logOut() {
    V2NIMLoginService session = NIMClient.getService(V2NIMLoginService.class);
    // Logout only when someone is logged in; the null callbacks mean nothing waits for it to
    // finish.
    if (session.getLoginUser() != null) {
      session.logout(null, null);
    }
  }

  public static void logIn(String account) {
    logOut();
    // A one-element array lets the anonymous callback set a flag that the lambda below can read.
    boolean[] done = new boolean[1];
    IMKitClient.login(
        account,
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
  }

  /** The main screen with its contact tab shown. */
  public static MainActivity contactTab() {
    LoginSteps.useLoopbackBackEnd();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(com.netease.yunxin.app.im.R.id.contact_btn_group).performClick();
    // The header layout exists only once the contact tab's content is shown.
    Await.until(() -> main.findViewById(R.id.contact_header_layout) != null);
    return main;
  }

  public static <T extends Activity> T next(Activity from, Class<T> type) {
    // Peeking waits without taking the intent; the get below takes it, so the next call sees the
    // following one.
    Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // Built from the started intent so its extras reach the new screen.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  public static View row(Activity activity, int listId, int index) {
    RecyclerView list = activity.findViewById(listId);
    // getChildAt counts laid-out child views, not adapter positions, so an index past the visible
    // rows never arrives.
    Await.until(() -> list.getChildCount() > index);
    return list.getChildAt(index);
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
