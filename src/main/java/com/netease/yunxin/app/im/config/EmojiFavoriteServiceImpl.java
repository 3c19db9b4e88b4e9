/*
 * Forwards each call of the chat kit's favourite-sticker service unchanged to
 * EmojiFavoriteRepository.getInstance(), so the local list, syncing and removal follow that
 * repository's rules and callbacks.
 */
package com.netease.yunxin.app.im.config;

import com.netease.yunxin.app.im.network.EmojiFavoriteRepository;
import com.netease.yunxin.kit.chatkit.ui.EmojiFavoriteService;
import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.List;

/** The chat kit's favourite stickers, kept by the app's {@link EmojiFavoriteRepository}. */
public class EmojiFavoriteServiceImpl implements EmojiFavoriteService {

  @Override
  public List<EmojiFavoriteItem> getLocalList() {
    return EmojiFavoriteRepository.getInstance().getLocalList();
  }

  @Override
  public void syncFavorites(FetchCallback<List<EmojiFavoriteItem>> callback) {
    // The callback is handed on as is, and its result comes from the repository.
    EmojiFavoriteRepository.getInstance().syncFavorites(callback);
  }

  @Override
  public void removeFavorite(EmojiFavoriteItem item, FetchCallback<Boolean> callback) {
    EmojiFavoriteRepository.getInstance().removeFavorite(item, callback);
  }
}
