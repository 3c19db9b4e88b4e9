/*
 * Checks how a sticker message yields a catalog and a chartlet URL, how the chartlet loader asks
 * whether its row still shows the sticker, and how the image size probe handles missing files.
 * Images are PNGs made in memory and served from a loopback file server. Loading finishes
 * asynchronously, so the test idles the main looper in a polling loop until the row checker has
 * run the expected number of times.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.LoopbackFileServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A sticker message's chartlet, its image size probed on a loopback server, the fit. */
@RunWith(RobolectricTestRunner.class)
public class StickerChartletTest {

  /**
   * Encodes a blank RGB image of the given size as PNG bytes; 2000 by 1000 gives a wide image.
   */
  public static byte[] png(int width, int height) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
    return out.toByteArray();
  }

  /**
   * Wraps catalog and chartlet in a type 3 attachment with a data node, as a received sticker
   * carries it.
   */
  static ChatMessageBean sticker(String catalog, String chartlet) {
    V2NIMMessage message = new V2NIMMessage();
    message.setAttachment(
        new V2NIMMessageAttachment(
            "{\"type\":3,\"data\":{\"catalog\":\"" + catalog + "\",\"chartlet\":\"" + chartlet + "\"}}"));
    return new ChatMessageBean(new IMMessageInfo(message));
  }

  /** Loads the chartlet into a new frame; the checker answers as the row would. */
  private static AtomicInteger load(Activity activity, String url, boolean rowStillShowsIt) {
    FrameLayout host = new FrameLayout(activity);
    host.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
    ImageView thumb = new ImageView(activity);
    host.addView(thumb);
    AtomicInteger checks = new AtomicInteger();
    // The checker counts each call and answers rowStillShowsIt, so the returned counter tells how
    // often the loader asked.
    StickerChartletUiHelper.loadChartlet(
        activity,
        url,
        host,
        thumb,
        new float[] {1, 2, 3, 4},
        () -> checks.incrementAndGet() > 0 && rowStillShowsIt);
    return checks;
  }

  /**
   * Idles the main looper every 20 ms until the checker ran count times or 10 seconds pass; it
   * returns either way, so a timeout shows as a wrong count.
   */
  private static void idleUntil(AtomicInteger checks, int count) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (checks.get() < count && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  @Test
  public void theDecodedPassGoesOnToTheDisplayLoadOnlyWhileTheRowStillShowsTheSticker()
      throws Exception {
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      String url = server.put("/sticker.png", png(2000, 1000));
      StickerChartletHelper.StickerInfo info =
          StickerChartletHelper.resolveStickerInfo(sticker("like", " " + url + "|s1 "));
      assertEquals(url, info.chartletUrl);
      assertEquals("like", info.catalog);
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

      AtomicInteger shown = load(activity, info.chartletUrl, true);
      idleUntil(shown, 2);
      // While the row still shows the sticker the checker runs twice, once after decoding and once
      // before display.
      assertEquals(2, shown.get());

      AtomicInteger recycled = load(activity, info.chartletUrl, false);
      idleUntil(recycled, 1);
      // Both checks run in the same callback, so a stale row is never asked twice.
      assertEquals(1, recycled.get());
    }
  }

  @Test
  public void missingImagesAndRawFallbacks() throws Exception {
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      // A file the server was never given and a plain path both give a null size.
      assertNull(StickerChartletHelper.getImageSize(server.url("/none.png")));
    }
    assertNull(StickerChartletHelper.getImageSize("no-such-file.png"));
    // A sticker whose type the kit does not know is read from the raw data node.
    V2NIMMessage message = new V2NIMMessage();
    message.setAttachment(
        new V2NIMMessageAttachment("{\"type\":77,\"data\":{\"chartlet\":\"d01.png\"}}"));
    ChatMessageBean raw = new ChatMessageBean(new IMMessageInfo(message));
    StickerChartletHelper.StickerInfo info = StickerChartletHelper.resolveStickerInfo(raw);
    assertEquals("d01.png", info.chartletUrl);
    // With no catalog in the data node the catalog is an empty string, not null.
    assertEquals("", info.catalog);
  }
}
