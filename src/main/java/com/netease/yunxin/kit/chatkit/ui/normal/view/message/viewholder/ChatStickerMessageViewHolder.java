/*
 * Shows a sticker message in the chat list as a fixed-size square image with a rounded, one-pixel
 * bordered background. Binding and status updates both call loadStickerImage. It resolves the
 * sticker info from the current message, then loads from assets for system catalogs or from the
 * chartlet URL otherwise. A generation counter shared with the load callbacks lets only the latest
 * request for this holder apply its image.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.common.StickerChartletHelper;
import com.netease.yunxin.kit.chatkit.ui.common.StickerChartletUiHelper;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.widgets.ShapeDrawable;
import com.netease.yunxin.kit.common.utils.SizeUtils;

public class ChatStickerMessageViewHolder extends ChatThumbBaseViewHolder {

  private static final int STICKER_SIZE_MIN_DP = 60;
  private static final int STICKER_CORNER_RADIUS_DP = 12;

  /** 异步加载贴图的代际号，避免列表复用后回调到旧位置导致错图。 */
  private int stickerLoadSeq;

  public ChatStickerMessageViewHolder(
      @NonNull ChatBaseMessageViewHolderBinding binding, int viewType) {
    super(binding, viewType);
  }

  @Override
  public void bindData(ChatMessageBean currentMessage, ChatMessageBean lastMessage) {
    super.bindData(currentMessage, lastMessage);
    // Stickers have no playback, progress or capture time, so these inherited thumbnail widgets
    // are hidden on each bind.
    binding.progressBarInsideIcon.setVisibility(View.GONE);
    binding.playIcon.setVisibility(View.GONE);
    binding.duration.setVisibility(View.GONE);
    binding.chatMessageImgViewTime.setVisibility(View.GONE);
    binding.progressBar.setVisibility(View.GONE);
    loadStickerImage();
  }

  @Override
  public int[] getBounds(String path) {
    // The path is ignored and every sticker gets the same square, e.g. 60dp at density 2 gives
    // {120, 120}.
    int stickerSize = SizeUtils.dp2px(STICKER_SIZE_MIN_DP);
    return new int[] {stickerSize, stickerSize};
  }

  @Override
  public float[] getCorners() {
    int roundRadius = SizeUtils.dp2px(STICKER_CORNER_RADIUS_DP);
    // Forwarded messages get the received layout. At density 3 (radius 36px), received gives {0,
    // 36, 36, 36} and sent gives {36, 0, 36, 36}.
    boolean isReceivedMessage = isForwardMsg() || MessageHelper.isReceivedMessage(currentMessage);
    float leftBottom = isReceivedMessage ? 0f : roundRadius;
    float rightBottom = isReceivedMessage ? roundRadius : 0f;
    return new float[] {leftBottom, rightBottom, roundRadius, roundRadius};
  }

  @Override
  public String thumbFromSourceFile(String sourceFile) {
    // The sticker source itself serves as its thumbnail.
    return sourceFile;
  }

  @Override
  public void onMessageStatus(ChatMessageBean message) {
    super.onMessageStatus(message);
    // 贴图无进度上报，隐藏进度环避免一直转圈
    binding.progressBar.setVisibility(View.GONE);
    // Reloads after a status change, and the sequence check drops any earlier load still pending.
    loadStickerImage();
  }

  private void loadStickerImage() {
    StickerChartletHelper.StickerInfo stickerInfo = StickerChartletHelper.resolveStickerInfo(currentMessage);
    if (stickerInfo == null || TextUtils.isEmpty(stickerInfo.chartletUrl)) {
      // Bumping the counter even when there is nothing to load stops callbacks from a sticker
      // previously bound to this reused holder.
      stickerLoadSeq++;
      return;
    }
    // Each load captures its own number, and the lambdas passed below let the loader apply a
    // result only while no newer load has started.
    final int requestSeq = ++stickerLoadSeq;
    float[] corners = getCorners();
    int borderColor = ContextCompat.getColor(getMessageContainer().getContext(), R.color.color_e2e5e8);
    // Each of the four radii is repeated as an x/y pair, giving the eight-value radii form.
    Drawable drawableBg =
        new ShapeDrawable.Builder()
            .setStroke(1, borderColor)
            .setRadii(
                new float[] {
                  corners[0],
                  corners[0],
                  corners[1],
                  corners[1],
                  corners[2],
                  corners[2],
                  corners[3],
                  corners[3]
                })
            .build();
    binding.getRoot().setBackground(drawableBg);
    Context context = binding.getRoot().getContext();
    // A destroyed activity gets no image load, though the background has already been set.
    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
      return;
    }
    if (StickerChartletHelper.isSystemStickerCatalog(stickerInfo.catalog)) {
      String assetPath =
          StickerChartletHelper.buildSystemStickerAssetPath(
              stickerInfo.catalog, stickerInfo.chartletUrl);
      // A system catalog without an asset path loads nothing.
      if (assetPath != null) {
        StickerChartletUiHelper.loadSystemStickerFromAsset(
            context,
            assetPath,
            binding.getRoot(),
            binding.thumbnail,
            corners,
            () -> requestSeq == stickerLoadSeq);
      }
    } else {
      StickerChartletUiHelper.loadChartlet(
          context,
          stickerInfo.chartletUrl,
          binding.getRoot(),
          binding.thumbnail,
          corners,
          () -> requestSeq == stickerLoadSeq);
    }
  }
}
