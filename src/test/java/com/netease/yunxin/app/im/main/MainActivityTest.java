package com.netease.yunxin.app.im.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.common.ui.Host;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final AppServer server = new AppServer();

  @Before
  public void startServer() throws Exception {
    Host.SERVER_PREFIX = server.start();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void discoveryTabListsBackEndSitesAndOpensOne() {
    server.addSite("Docs", "http://127.0.0.1/docs");
    server.addSite("News", "http://127.0.0.1/news");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.discovery_btn_group).performClick();
    ViewPager2 pager = main.findViewById(R.id.view_pager);
    assertEquals(3, pager.getCurrentItem());
    assertTrue(main.findViewById(R.id.discovery).isSelected());

    Await.until(() -> main.findViewById(R.id.flow_slv) != null
        && ((ListView) main.findViewById(R.id.flow_slv)).getCount() == 2);
    ListView list = main.findViewById(R.id.flow_slv);
    assertEquals(View.GONE, main.findViewById(R.id.rl_webview).getVisibility());
    list.performItemClick(null, 1, 1);
    assertEquals(View.VISIBLE, main.findViewById(R.id.rl_webview).getVisibility());
    WebView web = main.findViewById(R.id.baseweb_webview);
    assertEquals("http://127.0.0.1/news", shadowOf(web).getLastLoadedUrl());

    main.findViewById(R.id.left_layout).performClick();
    assertEquals(View.GONE, main.findViewById(R.id.rl_webview).getVisibility());
  }
}
