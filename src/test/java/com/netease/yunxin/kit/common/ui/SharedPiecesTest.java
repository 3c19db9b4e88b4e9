package com.netease.yunxin.kit.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;
import com.netease.yunxin.kit.common.ui.update.UpdateChecker;
import com.netease.yunxin.kit.common.ui.update.UpdateInfo;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CHAT-12: the endpoint table, the favourite item's keys, the update info and the AES codec. */
@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {
  private final String defaultPrefix = Host.SERVER_PREFIX;

  @After
  public void restorePrefix() {
    Host.SERVER_PREFIX = defaultPrefix;
  }

  /** The endpoint follows the server setting; the update check reads UpdateInfo by its keys. */
  @Test
  public void updateCheckAsksTheConfiguredServerAndReportsANewerVersion() throws Exception {
    String json =
        "{\"code\":0,\"data\":{\"currVersion\":\"4.0.10\",\"downUrl\":\"http://127.0.0.1/a.apk\","
            + "\"description\":\"fixes\",\"updateType\":1,\"createtime\":\"2026-01-01\"}}";
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      server.put("/api/other/checkupdate", json.getBytes(StandardCharsets.UTF_8));
      Host.SERVER_PREFIX = server.url("");
      assertEquals(server.url("/api/other/checkupdate"), Host.getApi_OtherCheckupdate());
      AtomicReference<UpdateInfo> found = new AtomicReference<>();
      UpdateChecker.check(RuntimeEnvironment.getApplication(), found::set);
      long end = System.currentTimeMillis() + 10000;
      while (found.get() == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      UpdateInfo info = found.get();
      assertEquals("4.0.10", info.getCurrVersion());
      assertEquals("http://127.0.0.1/a.apk", info.getDownUrl());
      assertEquals("fixes", info.getDescription());
      assertTrue(info.isForceUpdate());
    }
  }

  @Test
  public void sameOrOlderVersionIsNoUpdate() throws Exception {
    String json = "{\"code\":0,\"data\":{\"currVersion\":\"4.0.9\",\"updateType\":0}}";
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      server.put("/api/other/checkupdate", json.getBytes(StandardCharsets.UTF_8));
      Host.SERVER_PREFIX = server.url("");
      AtomicReference<UpdateInfo> found = new AtomicReference<>();
      UpdateChecker.check(RuntimeEnvironment.getApplication(), found::set);
      Thread.sleep(500);
      shadowOf(Looper.getMainLooper()).idle();
      assertNull(found.get());
    }
  }

  @Test
  public void favouriteItemsAreEqualByTheirServerChartlet() {
    EmojiFavoriteItem byPath = new EmojiFavoriteItem();
    byPath.id = "1";
    byPath.imgpath = " HTTP://x/a.png ";
    byPath.chartlet = "other";
    EmojiFavoriteItem byChartlet = new EmojiFavoriteItem("http://x/a.png");
    assertEquals(byPath, byChartlet);
    assertEquals(byPath.hashCode(), byChartlet.hashCode());
    assertEquals(" HTTP://x/a.png ", byPath.toServerChartlet());
    assertEquals("other", byPath.toDisplayChartlet());
    assertEquals("1", byPath.toImgId());
    assertEquals("like", byChartlet.catalog);
    assertNotEquals(byPath, new EmojiFavoriteItem("http://x/b.png"));
  }

  @Test
  public void aesEncodesAndDecodesBack() {
    String text = "账号 account-1";
    String encoded = AESUtil.encode(text);
    assertNotEquals(text, encoded);
    assertEquals(text, AESUtil.decode(encoded));
    assertEquals("not base64 !", AESUtil.decode("not base64 !"));
    assertFalse(AESUtil.encode("").isEmpty());
  }
}
