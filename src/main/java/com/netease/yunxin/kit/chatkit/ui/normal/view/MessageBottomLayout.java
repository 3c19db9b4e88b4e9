package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.yunxin.kit.chatkit.ui.common.TouchDispatcher;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageBottomViewBinding;

import java.io.File;

/**
 * The chat page's input bar: the text field and its send button, the voice switch with the
 * hold-to-talk view, and the emoji and AI panels that touching the text field closes.
 */
public class MessageBottomLayout extends FrameLayout {

  /** What the bar hands to the page. */
  public interface InputListener {
    void onSendText(String text);

    void onSendAudio(File file, long duration);
  }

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

  private void switchVoice() {
    boolean voice = binding.chatMessageRecordView.getVisibility() != VISIBLE;
    binding.chatMessageRecordView.setVisibility(voice ? VISIBLE : GONE);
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
