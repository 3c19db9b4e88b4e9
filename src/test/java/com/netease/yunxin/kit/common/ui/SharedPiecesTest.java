/*
 * Covers EmojiFavoriteItem's equality and its key accessors, plus a round trip through AESUtil.
 * Two items with differently written chartlets compare equal and share a hash code. Text that
 * cannot be decoded comes back from decode unchanged.
 */
package com.netease.yunxin.kit.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourite item's keys and the AES codec (MainActivityTest checks for updates). */
@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

  @Test
  public void favouriteItemsAreEqualByTheirServerChartlet() {
    EmojiFavoriteItem byPath = new EmojiFavoriteItem();
    byPath.id = "1";
    // The path differs from the other item's chartlet only by case and surrounding spaces, yet the
    // two are equal with the same hash code. toServerChartlet still returns the path as stored.
    byPath.imgpath = " HTTP://x/a.png ";
    byPath.chartlet = "other";
    EmojiFavoriteItem byChartlet = new EmojiFavoriteItem("http://x/a.png");
    assertEquals(byPath, byChartlet);
    assertEquals(byPath.hashCode(), byChartlet.hashCode());
    assertEquals(" HTTP://x/a.png ", byPath.toServerChartlet());
    // The display chartlet comes from the chartlet field ("other"), not from the path.
    assertEquals("other", byPath.toDisplayChartlet());
    assertEquals("1", byPath.toImgId());
    // The one-argument constructor sets the catalog to "like".
    assertEquals("like", byChartlet.catalog);
    assertNotEquals(byPath, new EmojiFavoriteItem("http://x/b.png"));
  }

  @Test
  public void aesEncodesAndDecodesBack() {
    String text = "账号 account-1";
    String encoded = AESUtil.encode(text);
    assertNotEquals(text, encoded);
    assertEquals(text, AESUtil.decode(encoded));
    // Input that cannot be decoded is returned as given rather than throwing.
    assertEquals("not base64 !", AESUtil.decode("not base64 !"));
    // Encoding the empty string still yields a non-empty result.
    assertFalse(AESUtil.encode("").isEmpty());
  }
}
