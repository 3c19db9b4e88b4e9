/*
 * Checks how a rich-text bubble received from Bob renders a JSON payload into its title and body
 * views, and how a long press and then a tap add and remove a highlight on the body. Each test
 * resets the server through ChatPageTest's setup, then binds the generated view binding to the
 * bubble view that NoteMessageTest.bubbleFromBob returns.
 */
package com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.custom.NoteMessageTest;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatMessageRichTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rich-text message in the chat page: title, body, text selection. */
@RunWith(RobolectricTestRunner.class)
public class RichTextMessageTest {

  /**
   * The body counts as selected when its text is a Spanned holding at least one
   * BackgroundColorSpan anywhere in its range. Plain text with no spans counts as unselected.
   */
  private static boolean selected(FunChatMessageRichTextViewHolderBinding bubble) {
    CharSequence text = bubble.messageContent.getText();
    return text instanceof Spanned
        && ((Spanned) text).getSpans(0, text.length(), BackgroundColorSpan.class).length > 0;
  }

  @Test
  public void aRichTextFromAFriendShowsTitleAndBodyWhoseTextIsSelectable() throws Exception {
    // setUp is called by hand because this class does not extend ChatPageTest, so that class's
    // @Before would not run here.
    new ChatPageTest().setUp();
    FunChatMessageRichTextViewHolderBinding bubble =
        FunChatMessageRichTextViewHolderBinding.bind(
            NoteMessageTest.bubbleFromBob(
                "{\"type\":100,\"data\":{\"title\":\"Plans\",\"body\":\"Meet at noon\"}}"));

    assertEquals("Plans", bubble.messageTitle.getText().toString());
    assertEquals("Meet at noon", bubble.messageContent.getText().toString());
    assertEquals(View.VISIBLE, bubble.messageContent.getVisibility());

    // The long press goes to the bubble's root and must add the highlight span. The click after it
    // must remove every such span.
    bubble.getRoot().performLongClick();
    assertTrue(selected(bubble));
    bubble.getRoot().performClick();
    assertTrue(!selected(bubble));
  }

  @Test
  public void aRichTextWithoutBodyShowsOnlyItsTitle() throws Exception {
    new ChatPageTest().setUp();
    FunChatMessageRichTextViewHolderBinding bubble =
        FunChatMessageRichTextViewHolderBinding.bind(
            NoteMessageTest.bubbleFromBob("{\"type\":100,\"data\":{\"title\":\"Only title\"}}"));

    assertEquals("Only title", bubble.messageTitle.getText().toString());
    // Without a body key the content view is GONE, not just empty.
    assertEquals(View.GONE, bubble.messageContent.getVisibility());
  }
}
