/*
 * Checks how a custom message whose raw attachment is a type 107 note is parsed, how its bubble
 * shows title and preview, and how the detail screen lays out the note's blocks. One case goes end
 * to end: bob sends through the IM server to alice's open chat page, the bubble is clicked and the
 * started detail screen is read. Other cases bind the note view holder straight to a received
 * bean, or build the detail screen from an intent, to cover the title fallback, preview cutting,
 * unknown types and a note without data.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatMessageNoteViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatNoteMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.normal.ChatPageTest;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatNoteDetailActivity;
import com.netease.yunxin.kit.common.ui.LoopbackFileServer;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

import imserver.IMServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A note message read from its raw attachment, its bubble and its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class NoteMessageTest {

  /**
   * Builds a received custom message with a fixed client id, the given text and raw attachment,
   * wrapped in a ChatMessageBean.
   */
  private static ChatMessageBean received(String raw, String text) {
    V2NIMMessage message = new V2NIMMessage();
    message.setMessageClientId("note-1");
    message.setMessageType(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM);
    message.setText(text);
    message.setAttachment(new V2NIMMessageAttachment(raw));
    return new ChatMessageBean(new IMMessageInfo(message));
  }

  /**
   * Inflates the base row, binds the note holder for view type 107 with no payload, and reads the
   * note layout from the first child of the message container.
   */
  private static FunChatMessageNoteViewHolderBinding bind(Activity activity, ChatMessageBean bean) {
    ChatBaseMessageViewHolderBinding base =
        ChatBaseMessageViewHolderBinding.inflate(
            LayoutInflater.from(activity), new FrameLayout(activity), false);
    new ChatNoteMessageViewHolder(base, 107).bindData(bean, null);
    return FunChatMessageNoteViewHolderBinding.bind(base.messageContainer.getChildAt(0));
  }

  /** Bob sends Alice a custom message with this raw attachment; her chat page shows it. */
  public static View bubbleFromBob(String raw) throws Exception {
    // bob is logged in with a listener that ignores every event.
    IMServer.get().login("bob", "t", (type, data) -> {});
    ChatActivity chat = ChatPageTest.openChatWithBob();
    V2NIMMessage message = V2NIMMessageCreator.createTextMessage("");
    message.setMessageType(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM);
    message.setAttachment(new V2NIMMessageAttachment(raw));
    // Sent from bob to the conversation bob|1|alice; the wait ends once the list shows that one
    // row.
    IMServer.get().sendMessage("bob", message, "bob|1|alice");
    RecyclerView list = chat.findViewById(R.id.messageView);
    Await.until(() -> list.getChildCount() == 1);
    return ChatBaseMessageViewHolderBinding.bind(list.getChildAt(0)).messageContainer.getChildAt(0);
  }

  @Test
  public void aNoteFromAFriendShowsAsABubbleThatOpensItsDetail() throws Exception {
    // Runs the chat page test's set-up by hand, since openChatWithBob relies on it.
    new ChatPageTest().setUp();
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      NoteMessageAttachment note = new NoteMessageAttachment();
      note.messageId = "m1";
      note.title = "Trip";
      // The content is a JSON array of three blocks, text, image, text; nothing is put at the
      // image URL.
      note.content =
          "[{\"type\":\"text\",\"data\":\"Day one\"},{\"type\":\"image\",\"data\":\""
              + server.url("/photo.png")
              + "\"},{\"type\":\"text\",\"data\":\"Day two\"}]";

      FunChatMessageNoteViewHolderBinding bubble =
          FunChatMessageNoteViewHolderBinding.bind(bubbleFromBob(note.toJsonStr()));
      assertEquals("Note: Trip", bubble.noteTitle.getText().toString());
      // The preview joins only the text blocks, with a newline, and leaves the image out.
      assertEquals("Day one\nDay two", bubble.notePreview.getText().toString());

      bubble.noteMessageLayout.performClick();
      Activity chat = (Activity) bubble.getRoot().getContext();
      ChatNoteDetailActivity detail = ChatPageTest.next(chat, ChatNoteDetailActivity.class);
      BackTitleBar title = detail.findViewById(R.id.noteDetailTitle);
      assertEquals("Trip", title.getTitleTextView().getText().toString());
      RecyclerView blocks = detail.findViewById(R.id.noteDetailContent);
      // Measuring and laying out at 1080 by 1920 makes the adapter create child views that can be
      // read by index.
      blocks.measure(
          View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      blocks.layout(0, 0, 1080, 1920);
      assertEquals(3, blocks.getAdapter().getItemCount());
      assertEquals("Day one", ((TextView) blocks.getChildAt(0)).getText().toString());
      // The image block gets an ImageView although its URL serves nothing.
      assertTrue(blocks.getChildAt(1) instanceof ImageView);
      assertEquals("Day two", ((TextView) blocks.getChildAt(2)).getText().toString());
    }
  }

  @Test
  public void bubbleFallsBackToTheTextsTitleAndCutsLongPreviews() {
    // A string of 130 a characters, made from a char array of zeros.
    String longText = new String(new char[130]).replace('\0', 'a');
    // The title is empty and the content is a JSON string holding one 130 character text block,
    // escaped twice because it sits inside a string value.
    String raw =
        "{\"type\":107,\"data\":{\"BurnMessageTitle\":\"\",\"BurnMessageContent\":"
            + "\"[{\\\"type\\\":\\\"text\\\",\\\"data\\\":\\\""
            + longText
            + "\\\"}]\"}}";
    String text = "{\"data\":{\"BurnMessageTitle\":\"From text\"}}";
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    FunChatMessageNoteViewHolderBinding bubble = bind(activity, received(raw, text));

    // With an empty title in the attachment, the title comes from data.BurnMessageTitle in the
    // message text.
    assertEquals("Note: From text", bubble.noteTitle.getText().toString());
    // The 130 character text shows as its first 100 characters followed by three dots.
    assertEquals(longText.substring(0, 100) + "...", bubble.notePreview.getText().toString());
  }

  @Test
  public void unknownTypesAndBadRawTextGiveNoAttachment() {
    // Type 9999 and raw text that is not JSON both leave the message with no attachment.
    assertNull(received("{\"type\":9999,\"data\":{}}", null).getMessageData().getAttachment());
    assertNull(received("not json", null).getMessageData().getAttachment());
  }

  @Test
  public void detailClosesForANoteWithoutData() {
    V2NIMMessage message = new V2NIMMessage();
    // A type 107 attachment with no data node.
    message.setAttachment(new V2NIMMessageAttachment("{\"type\":107}"));
    Intent intent =
        new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatNoteDetailActivity.class)
            .putExtra(ChatNoteDetailActivity.EXTRA_MESSAGE, message);

    ChatNoteDetailActivity detail =
        Robolectric.buildActivity(ChatNoteDetailActivity.class, intent).setup().get();

    // The detail screen finishes itself during set-up instead of showing an empty note.
    assertTrue(detail.isFinishing());
  }
}
