/*
 * Exercises UserSearchRepository against an AppServer started in each test. setUp points
 * Host.SERVER_PREFIX at the server's address and adds two users; tearDown stops the server. logIn
 * posts the login form through HttpUtils and stores the returned token in the shared config under
 * rest_token. Outcome is the callback each call fills, and await spins the main looper until an
 * answer comes or ten seconds pass. The tests cover a found user, that user's last logins and the
 * sheet showing them, and the error codes for an unknown account, a cleared token and a stopped
 * server.
 */
package com.netease.yunxin.kit.contactkit.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.userinfo.LastLoginInfoDialogFragment;

import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;
import com.netease.yunxin.kit.common.ui.requtils.HttpUtils;
import com.netease.yunxin.kit.common.ui.requtils.SignUtil;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import appserver.AppServer;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User search and last logins on the app's back end (loopback stand-in). */
@RunWith(RobolectricTestRunner.class)
public class UserSearchRepositoryTest {

  private final AppServer server = new AppServer();
  /**
   * bob's numeric id; search results carry it as the decimal string in uid.
   */
  private long bobId;

  @Before
  public void setUp() throws Exception {
    // The login screen's custom-server setting points Host at this address.
    Host.SERVER_PREFIX = server.start();
    server.addUser("13800000001", "pw", "alice");
    bobId = server.addUser("13800000002", "pw", "bob");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** What the login screen sends; its answer's token signs the later requests. */
  private void logIn(String account) {
    HashMap<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put("password", "pw");
    params.put("os", "android");
    // The version sent here is the one the last-login record reports, checked as 4.0.9 and shown
    // as v4.0.9.
    params.put("v", "4.0.9");
    // Run on the same map just before sending, so whatever it adds travels with the form.
    SignUtil.genParams(IMKitClient.getApplicationContext(), params);
    // HttpUtils' callbacks are routed into an Outcome; a transport error becomes code -1 with the
    // error text.
    Outcome<String> login = new Outcome<>();
    new HttpUtils(
            Host.getApi_UserLogin(),
            new HttpUtils.OnTaskCompleted() {
              @Override
              public void onSuccess(String data) {
                login.onSuccess(data);
              }

              @Override
              public void onError(String error) {
                login.onError(-1, error);
              }
            })
        .execute(params);
    // The token is read from data.token of the reply; a reply without it throws and fails the test
    // here.
    String token =
        JsonParser.parseString(login.await().value)
            .getAsJsonObject()
            .getAsJsonObject("data")
            .get("token")
            .getAsString();
    // commit writes synchronously, so the token is stored before the next request starts.
    DataUtils.getConfigShared(IMKitClient.getApplicationContext())
        .edit()
        .putString("rest_token", token)
        .commit();
  }

  @Test
  public void searchFindsAnAccountAndItsLastLoginsFillTheSheet() {
    // bob logs in first so he has a last-login record; alice logs in last, so hers is the token
    // left stored.
    logIn("13800000002");
    logIn("13800000001");

    Outcome<UserSearchResult> found = new Outcome<>();
    // The phone number is the search key; the expected result is bob.
    UserSearchRepository.getInstance().searchUser("13800000002", found);
    assertEquals(String.valueOf(bobId), found.await().value.uid);

    Outcome<Map<String, LastLoginInfoItem>> last = new Outcome<>();
    UserSearchRepository.getInstance().getLastLoginInfo(found.value.uid, last);
    // The map is keyed by platform; android matches the os parameter sent at login.
    LastLoginInfoItem android = last.await().value.get("android");
    assertEquals("4.0.9", android.version);
    // Only the presence of the login time is checked, since its value depends on when the test
    // ran.
    assertNotNull(android.createTime);

    // The user screen shows them in the last-login sheet: one row per platform.
    MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
    LastLoginInfoDialogFragment.newInstance(last.value)
        .show(host.getSupportFragmentManager(), "last_login");
    // Idling lets the show transaction commit, so the fragment's view exists before it is looked
    // up.
    shadowOf(Looper.getMainLooper()).idle();
    View sheet = host.getSupportFragmentManager().findFragmentByTag("last_login").getView();
    ViewGroup rows = sheet.findViewById(R.id.lly_content);
    // Only Android logins were made, so the sheet has exactly one platform row.
    assertEquals(1, rows.getChildCount());
    assertEquals("Android", ((TextView) rows.findViewById(R.id.tv_platform)).getText().toString());
    assertEquals("v4.0.9", ((TextView) rows.findViewById(R.id.tv_version)).getText().toString());
    // The empty-state label is hidden whenever at least one row is present.
    assertEquals(View.GONE, sheet.findViewById(R.id.tv_empty).getVisibility());
  }

  @Test
  public void unknownAccountSignedOutAndUnreachableServerReportErrors() {
    logIn("13800000001");
    Outcome<UserSearchResult> missing = new Outcome<>();
    UserSearchRepository.getInstance().searchUser("13899999999", missing);
    // An unknown number yields code -1 with the message "no such user".
    assertEquals(-1, missing.await().code);
    assertEquals("没有这个用户", missing.message);

    // The server's code and message come through for the last-login query.
    DataUtils.getConfigShared(IMKitClient.getApplicationContext()).edit().clear().commit();
    Outcome<Map<String, LastLoginInfoItem>> signedOut = new Outcome<>();
    UserSearchRepository.getInstance().getLastLoginInfo(String.valueOf(bobId), signedOut);
    // Code 1 and its message come from the server's own reply, not from the client.
    assertEquals(1, signedOut.await().code);
    assertEquals("not logged in", signedOut.message);

    // With the server stopped, the request cannot connect and the search reports -1.
    server.stop();
    Outcome<UserSearchResult> down = new Outcome<>();
    UserSearchRepository.getInstance().searchUser("13800000002", down);
    assertEquals(-1, down.await().code);
  }

  /** One answer of a back-end call, awaited while the main looper runs. */
  static final class Outcome<T> implements FetchCallback<T> {
    /**
     * volatile so the polling loop sees a write made by a callback on another thread.
     */
    volatile boolean done;
    T value;
    int code;
    String message;

    @Override
    public void onSuccess(T data) {
      value = data;
      done = true;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
      code = errorCode;
      message = errorMsg;
      done = true;
    }

    /**
     * Each pass idles the main looper so callbacks posted there run, then sleeps 5 ms; after ten
     * seconds without an answer the assertion fails with "no answer".
     */
    Outcome<T> await() {
      long end = System.currentTimeMillis() + 10_000;
      while (!done && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
          Thread.sleep(5);
        } catch (InterruptedException e) {
          // Restores the interrupt flag and keeps polling until the deadline.
          Thread.currentThread().interrupt();
        }
      }
      assertTrue("no answer", done);
      return this;
    }
  }
}
