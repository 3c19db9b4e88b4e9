/*
 * Builds Bob's message bubble from a type-3 custom attachment whose chartlet points at a 1000×2000
 * PNG served on a loopback port. It then checks that the bubble's frame is sized from the probed
 * image and that the loading and play indicators are hidden.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.common.StickerChartletTest;
import com.netease.yunxin.kit.chatkit.ui.custom.NoteMessageTest;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageThumbnailViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest;
import com.netease.yunxin.kit.common.ui.LoopbackFileServer;
import com.netease.yunxin.kit.common.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sticker from a friend in the chat page, its frame fitted to the probed image. */
@RunWith(RobolectricTestRunner.class)
public class StickerMessageTest {

  @Test
  public void aStickerFromAFriendIsFramedByItsImageSize() throws Exception {
    // ChatPageTest's setUp prepares the chat page state that bubbleFromBob relies on.
    new ChatPageTest().setUp();
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      String url = server.put("/sticker.png", StickerChartletTest.png(1000, 2000));
      View bubble =
          NoteMessageTest.bubbleFromBob(
              "{\"type\":3,\"data\":{\"catalog\":\"like\",\"chartlet\":\"" + url + "\"}}");
      NormalChatMessageThumbnailViewHolderBinding sticker =
          NormalChatMessageThumbnailViewHolderBinding.bind(bubble);

      // The height is capped at 26% of the display height. The image is 1000 wide and 2000 tall,
      // so the width is half the cap; for a display 800 tall the cap is 208 and the width is 104.
      int capH = (int) (ScreenUtils.getDisplayHeight() * 0.26f);
      assertEquals(capH, bubble.getLayoutParams().height);
      assertEquals(capH / 2, bubble.getLayoutParams().width);
      assertEquals(View.GONE, sticker.progressBar.getVisibility());
      assertEquals(View.GONE, sticker.playIcon.getVisibility());
    }
  }
}
