package com.netease.yunxin.kit.chatkit.ui;

import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

/** The favourite stickers the emoji panel shows; the app hands one to ChatKitClient. */
public interface EmojiFavoriteService {
  /** The favourites stored on this device. */
  List<EmojiFavoriteItem> getLocalList();

  /** Fetches the favourites from the server. */
  void syncFavorites(FetchCallback<List<EmojiFavoriteItem>> callback);

  void removeFavorite(EmojiFavoriteItem item, FetchCallback<Boolean> callback);
}
