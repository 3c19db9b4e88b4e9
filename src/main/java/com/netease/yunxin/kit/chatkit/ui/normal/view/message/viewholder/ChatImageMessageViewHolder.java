package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.yunxin.kit.chatkit.ui.common.StickerChartletUiHelper;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.utils.SizeUtils;

import java.io.File;

/**
 * Bubble for image messages in the normal style: the picture itself, in its proportions. It shows
 * the file at the attachment's path when the device has it; else the SDK downloads the file from
 * its url into the cache first, and the attachment's path then points there.
 */
public class ChatImageMessageViewHolder extends ChatThumbBaseViewHolder {

  /** The square the bubble takes until its picture is on the device. */
  private static final int PLACEHOLDER_SIZE_DP = 60;
  private static final int CORNER_RADIUS_DP = 8;

  /** Load number, so that a recycled row shows only its newest message's picture. */
  private int imageLoadSeq;
  /** The message whose picture this row is downloading, so that a rebind doesn't fetch it again. */
  private String downloadingClientId;

  public ChatImageMessageViewHolder(
      @NonNull ChatBaseMessageViewHolderBinding binding, int viewType) {
    super(binding, viewType);
  }

  @Override
  public void bindData(ChatMessageBean message, ChatMessageBean lastMessage) {
    super.bindData(message, lastMessage);
    if (message == null || message.getMessageData() == null) {
      return;
    }
    binding.progressBar.setVisibility(View.GONE);
    final int requestSeq = ++imageLoadSeq;
    V2NIMMessageFileAttachment image =
        (V2NIMMessageFileAttachment) message.getMessageData().getMessage().getAttachment();
    if (image.getPath() != null && new File(image.getPath()).exists()) {
      showImage(image.getPath(), requestSeq);
      return;
    }
    if (TextUtils.isEmpty(image.getUrl())) {
      return;
    }
    String clientId = message.getMessageData().getMessage().getMessageClientId();
    if (clientId.equals(downloadingClientId)) {
      return;
    }
    downloadingClientId = clientId;
    File target = new File(parent.getContext().getCacheDir(), "image_" + clientId);
    NIMClient.getService(V2NIMStorageService.class)
        .downloadFile(
            image.getUrl(),
            target.getPath(),
            path -> {
              image.setPath(path);
              // Shown if the row still holds this message, whichever bind of it is the newest.
              if (currentMessage == message) {
                showImage(path, imageLoadSeq);
              }
            },
            error -> {
              if (clientId.equals(downloadingClientId)) {
                downloadingClientId = null;
              }
            },
            null);
  }

  /** Through Glide, the thumbnail framed by the picture's size within the bubble's caps. */
  private void showImage(String path, int requestSeq) {
    StickerChartletUiHelper.loadChartlet(
        parent.getContext(),
        path,
        binding.thumbnail,
        binding.thumbnail,
        getCorners(),
        () -> requestSeq == imageLoadSeq);
  }

  @Override
  public int[] getBounds(String path) {
    int size = SizeUtils.dp2px(PLACEHOLDER_SIZE_DP);
    return new int[] {size, size};
  }

  @Override
  public float[] getCorners() {
    float radius = SizeUtils.dp2px(CORNER_RADIUS_DP);
    return new float[] {radius, radius, radius, radius};
  }

  @Override
  public String thumbFromSourceFile(String sourceFile) {
    return sourceFile;
  }
}
