package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.yunxin.kit.chatkit.emoji.ChatEmojiManager;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.common.TouchDispatcher;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageBottomViewBinding;
import com.netease.yunxin.kit.chatkit.ui.page.TextRowAdapter;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.IEmojiSelectedListener;

import java.io.File;
import java.util.Arrays;

/**
 * The chat page's input bar: the text field and its send button, the voice switch with the
 * hold-to-talk view, the actions (album, file, camera, emoji), and the emoji and AI panels that
 * touching the text field closes. A favourite sticker tapped on the emoji panel goes to the page.
 */
public class MessageBottomLayout extends FrameLayout {

  /** What the bar hands to the page. */
  public interface InputListener {
    void onSendText(String text);

    void onSendAudio(File file, long duration);

    /** A favourite sticker was tapped on the emoji panel: its chartlet, to send as a sticker. */
    void onSendSticker(String chartlet);

    /** An action under the input was tapped: {@link #ACTION_ALBUM}, file or camera. */
    void onAction(int action);
  }

  public static final int ACTION_ALBUM = 0;
  public static final int ACTION_FILE = 1;
  public static final int ACTION_CAMERA = 2;
  public static final int ACTION_EMOJI = 3;

  private final NormalChatMessageBottomViewBinding binding;
  private InputListener inputListener;

  public MessageBottomLayout(Context context) {
    this(context, null);
  }

  public MessageBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = NormalChatMessageBottomViewBinding.inflate(LayoutInflater.from(context), this, true);
    binding.chatMessageInputEt.setOnTouchListener(new TouchDispatcher(1, this));
    binding.chatMessageSendBtn.setOnClickListener(v -> sendText());
    binding.chatMsgInputSwitchLayout.setOnClickListener(v -> switchVoice());
    binding.chatMessageRecordView.setVisibility(GONE);
    TextRowAdapter actions =
        new TextRowAdapter(
            (position, longPress) -> {
              if (longPress) {
                return;
              }
              if (position == ACTION_EMOJI) {
                toggleEmoji();
              } else if (inputListener != null) {
                inputListener.onAction(position);
              }
            });
    actions.setRows(
        Arrays.asList(
            context.getString(R.string.fun_chat_input_more_album_title),
            context.getString(R.string.chat_message_file),
            context.getString(R.string.chat_message_take_photo),
            ChatEmojiManager.INSTANCE.getDisplayText(0)));
    binding.chatMessageActionContainer.setLayoutManager(
        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    binding.chatMessageActionContainer.setAdapter(actions);
    binding.chatMessageRecordView.setRecordListener(
        (file, duration) -> {
          if (inputListener != null) {
            inputListener.onSendAudio(file, duration);
          }
        });
  }

  public NormalChatMessageBottomViewBinding getBinding() {
    return binding;
  }

  public void setInputListener(InputListener inputListener) {
    this.inputListener = inputListener;
  }

  /** Allows or stops input, showing the tip when stopped. */
  public void setInputEnable(boolean enable) {
    binding.chatMessageInputEt.setEnabled(enable);
    binding.chatMessageSendBtn.setEnabled(enable);
  }

  private void sendText() {
    String text = binding.chatMessageInputEt.getText().toString();
    if (TextUtils.isEmpty(text.trim()) || inputListener == null) {
      return;
    }
    inputListener.onSendText(text);
    binding.chatMessageInputEt.setText("");
  }

  /** Opens the emoji panel, or closes it when open; a picked emoji goes in at the cursor. */
  private void toggleEmoji() {
    if (binding.chatMessageEmojiView.getVisibility() == VISIBLE) {
      binding.chatMessageEmojiView.setVisibility(GONE);
      return;
    }
    binding.chatMessageEmojiView.show(
        new IEmojiSelectedListener() {
          @Override
          public void onEmojiSelected(String key) {
            Editable input = binding.chatMessageInputEt.getText();
            if (!EmojiPickerView.DELETE_KEY.equals(key)) {
              input.insert(binding.chatMessageInputEt.getSelectionStart(), key);
            } else if (binding.chatMessageInputEt.getSelectionStart() > 0) {
              // An emoji's whole key goes at once, else the character before the cursor.
              int end = binding.chatMessageInputEt.getSelectionStart();
              String text = input.toString().substring(0, end);
              int open = text.lastIndexOf('[');
              int from = text.endsWith("]") && open >= 0 ? open : end - 1;
              input.delete(from, end);
            }
          }

          @Override
          public void onEmojiSendClick() {
            sendText();
          }

          @Override
          public void onStickerChartletSelected(String chartletBody) {
            if (inputListener != null) {
              inputListener.onSendSticker(chartletBody);
            }
          }
        });
  }

  private void switchVoice() {
    boolean voice = binding.chatMessageRecordView.getVisibility() != VISIBLE;
    binding.chatMessageRecordView.setVisibility(voice ? VISIBLE : GONE);
    binding.chatMsgInputSwitch.setSelected(voice);
    binding.chatMessageInputEt.setVisibility(voice ? GONE : VISIBLE);
  }

  /** Touching the text field closes the emoji, AI and action panels; the field keeps the touch. */
  public static boolean onInputTouch(MessageBottomLayout layout, View view, MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      layout.binding.chatMessageEmojiView.setVisibility(GONE);
      layout.binding.chatMessageAiHelperView.setVisibility(GONE);
      layout.binding.chatMessageActionsPanel.setVisibility(GONE);
    }
    return false;
  }
}
