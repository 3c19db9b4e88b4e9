/*
 * Receives emoji panel events: a picked emoji, a send tap, and optionally picked favorites or
 * sticker chartlets.
 */
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

public interface IEmojiSelectedListener {
  void onEmojiSelected(String key);

  void onEmojiSendClick();

  /** 收藏项被选中时回调，默认空实现。 */
  default void onFavoriteStickerSelected(String routeKey, String iconUrl) {}

  /** 贴图被选中时回调，参数为用于发送的 chartlet 内容，默认空实现。 */
  default void onStickerChartletSelected(String chartletBody) {}
}
