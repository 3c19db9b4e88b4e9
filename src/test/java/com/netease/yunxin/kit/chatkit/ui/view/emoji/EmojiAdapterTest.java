package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatEmojiItemLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CHAT-6: the emoji grid's pages of twenty emoji and a delete cell. */
@RunWith(RobolectricTestRunner.class)
public class EmojiAdapterTest {

  private static int pictureOf(EmojiAdapter adapter, int position, GridView parent) {
    View cell = adapter.getView(position, null, parent);
    return shadowOf(ChatEmojiItemLayoutBinding.bind(cell).ivEmoji.getBackground())
        .getCreatedFromResId();
  }

  @Test
  public void aFullPageEndsInDeleteAndTheLastPageDeletesAfterItsLastEmoji() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    GridView parent = new GridView(activity);

    EmojiAdapter first = new EmojiAdapter(activity, 0);
    assertEquals(21, first.getCount());
    assertEquals(com.netease.yunxin.app.im.R.drawable.ic_chat_emoji_04, pictureOf(first, 3, parent));
    assertEquals(R.drawable.ic_chat_emoji_del, pictureOf(first, 20, parent));

    // 24 emoji: the second page holds the last four, then the delete cell.
    EmojiAdapter last = new EmojiAdapter(activity, 20);
    assertEquals(5, last.getCount());
    assertEquals(com.netease.yunxin.app.im.R.drawable.ic_chat_emoji_24, pictureOf(last, 3, parent));
    assertEquals(R.drawable.ic_chat_emoji_del, pictureOf(last, 4, parent));
  }
}
