/*
 * Tests of the main screen after login. They cover the update offer shown as a dialog fragment
 * tagged "update", its download service and install intent, keeping that dialog across a rebuild
 * of the screen, no dialog when the version is not newer, and the discovery tab that lists
 * back-end sites and opens one in a WebView. Before each test, Host.SERVER_PREFIX is set to a
 * fresh AppServer, so requests made while a screen is being set up reach it. The update check
 * answers after the screen is up, so tests poll for the fragment with Await.until.
 */
package com.netease.yunxin.app.im.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.LoopbackFileServer;
import com.netease.yunxin.kit.common.ui.update.UpdateDownloadService;

import appserver.AppServer;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final AppServer server = new AppServer();

  @Before
  public void startServer() throws Exception {
    // The prefix is set directly because the discovery test builds MainActivity without going
    // through the login screen.
    Host.SERVER_PREFIX = server.start();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Welcome screen, login against the back end, then the main screen the login opens. */
  private MainActivity signIn(String phone) {
    return signInScreen(phone).get();
  }

  /**
   * Adds a user with password "pw", logs in through LoginSteps and builds MainActivity from the
   * intent that login produced. The controller is returned so a test can recreate the screen.
   */
  private ActivityController<MainActivity> signInScreen(String phone) {
    server.addUser(phone, "pw", "Uma");
    return Robolectric.buildActivity(MainActivity.class, LoginSteps.login(Host.SERVER_PREFIX, phone, "pw"))
        .setup();
  }

  /**
   * After login the back end offers a newer version (4.0.10 against the app's 4.0.9); the
   * dialog shows it, its button downloads the package and hands it to the installer.
   */
  @Test
  public void anOfferedNewerVersionShowsTheUpdateDialogWhoseButtonDownloadsIt() throws Exception {
    ChatPageTest.forgetFileProviderRoots();
    // 64 KiB with one nonzero byte at index 9, so an all-zero or truncated copy would fail the
    // final byte comparison.
    byte[] apk = new byte[64 * 1024];
    apk[9] = 9;
    try (LoopbackFileServer files = new LoopbackFileServer()) {
      // The package URL comes from the loopback file server, so the download below fetches these
      // exact bytes.
      server.offerUpdate("4.0.10", files.put("/app.apk", apk), "fixes", 0);
      MainActivity main = signIn("13600000001");
      // The offer is fetched after login, so the dialog appears only later.
      Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
      View dialog = main.getSupportFragmentManager().findFragmentByTag("update").requireView();
      // The version is shown with a "V" in front of the offered 4.0.10.
      assertEquals("V4.0.10", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
      assertEquals("fixes", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());

      dialog.findViewById(R.id.btn_update).performClick();
      // Robolectric only records the service start. The test then builds and starts the service
      // itself, with flags 0 and start id 1.
      Intent started = shadowOf(main.getApplication()).getNextStartedService();
      assertEquals(UpdateDownloadService.class.getName(), started.getComponent().getClassName());
      Robolectric.buildService(UpdateDownloadService.class, started).create().startCommand(0, 1);
      // The download runs in the background, and the install intent is the first sign that it
      // finished.
      Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
      Intent install = shadowOf(main).getNextStartedActivity();
      assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
      assertEquals("application/vnd.android.package-archive", install.getType());
      // Reading the install URI through the content resolver must give back exactly the bytes that
      // were served.
      try (InputStream in = main.getContentResolver().openInputStream(install.getData())) {
        assertArrayEquals(apk, in.readAllBytes());
      }
    }
  }

  /** Rebuilt by the system, as after a rotation, the dialog still shows the offer. */
  @Test
  public void theUpdateDialogIsRebuiltWithItsScreen() throws Exception {
    // This URL is never downloaded in this test; only the rebuilt dialog is checked.
    server.offerUpdate("4.0.10", "http://127.0.0.1/app.apk", "fixes", 0);
    ActivityController<MainActivity> screen = signInScreen("13600000004");
    Await.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("update") != null);
    // recreate destroys and rebuilds the activity. The dialog is looked up again through the new
    // activity's fragment manager under the same tag.
    screen.recreate();
    View dialog = screen.get().getSupportFragmentManager().findFragmentByTag("update").requireView();
    assertEquals("V4.0.10", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
  }

  /** Nothing offered, or the app's own version offered: no dialog. */
  @Test
  public void noUpdateDialogWithoutANewerVersion() throws Exception {
    // This screen signs in before any offer exists. The second screen signs in after 4.0.9, the
    // app's own version, is offered.
    MainActivity none = signIn("13600000002");
    server.offerUpdate("4.0.9", "http://127.0.0.1/app.apk", "same", 0);
    MainActivity same = signIn("13600000003");
    // The absence of a dialog cannot be awaited, so the main looper is drained 50 times with 20 ms
    // pauses, about one second, to give any late answer the chance to show a dialog.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertNull(none.getSupportFragmentManager().findFragmentByTag("update"));
    assertNull(same.getSupportFragmentManager().findFragmentByTag("update"));
  }

  @Test
  public void discoveryTabListsBackEndSitesAndOpensOne() {
    server.addSite("Docs", "http://127.0.0.1/docs");
    server.addSite("News", "http://127.0.0.1/news");
    // Built without a login intent, so the listed sites come only from the back end at
    // SERVER_PREFIX.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.discovery_btn_group).performClick();
    ViewPager2 pager = main.findViewById(R.id.view_pager);
    // The discovery tab is page index 3 of the pager.
    assertEquals(3, pager.getCurrentItem());
    assertTrue(main.findViewById(R.id.discovery).isSelected());

    // The list view exists only once the page is created, hence the null check first. A count of 2
    // matches the two added sites.
    Await.until(() -> main.findViewById(R.id.flow_slv) != null
        && ((ListView) main.findViewById(R.id.flow_slv)).getCount() == 2);
    ListView list = main.findViewById(R.id.flow_slv);
    assertEquals(View.GONE, main.findViewById(R.id.rl_webview).getVisibility());
    // Position 1 is the second added site, "News", and its URL is the one loaded.
    list.performItemClick(null, 1, 1);
    assertEquals(View.VISIBLE, main.findViewById(R.id.rl_webview).getVisibility());
    WebView web = main.findViewById(R.id.baseweb_webview);
    assertEquals("http://127.0.0.1/news", shadowOf(web).getLastLoadedUrl());

    // Pressing left_layout hides the web view again.
    main.findViewById(R.id.left_layout).performClick();
    assertEquals(View.GONE, main.findViewById(R.id.rl_webview).getVisibility());
  }
}
