/*
 * Fills one page of the favorites sticker grid, loading each sticker image with Glide and showing
 * the favorite icon while it loads, on error, or when the item has no display URL. The adapter
 * holds only its page's slice plus that slice's offset into the host's full list. With the offset
 * it compares each cell's global index against the host's delete-badge index, so only the matching
 * cell shows a delete button, and a click on that button hands the item back to the host for
 * removal.
 */
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatFavoriteStickerItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStickerAdapter extends BaseAdapter {

  private final Context context;
  private final List<FavoriteStickerView.StickerFavoriteItem> items;
  /**
   * Global index of this page's first item; adding a cell position gives its index in the host
   * list, e.g. 10 + 3 = 13 for the fourth cell of the second page.
   */
  private final int pageStartIndex;
  private final FavoriteStickerView host;

  public FavoriteStickerAdapter(
      Context context,
      List<FavoriteStickerView.StickerFavoriteItem> items,
      int pageStartIndex,
      FavoriteStickerView host) {
    this.context = context;
    // A null list becomes an empty one, so getCount returns zero instead of failing.
    this.items = items == null ? new ArrayList<>() : items;
    this.pageStartIndex = pageStartIndex;
    this.host = host;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    ChatFavoriteStickerItemLayoutBinding binding;
    // Recycled cells carry their binding as the view tag, so only new cells inflate the layout.
    if (convertView == null) {
      binding =
          ChatFavoriteStickerItemLayoutBinding.inflate(
              LayoutInflater.from(parent.getContext()), parent, false);
      view = binding.getRoot();
      view.setTag(binding);
    } else {
      view = convertView;
      binding = (ChatFavoriteStickerItemLayoutBinding) view.getTag();
    }
    FavoriteStickerView.StickerFavoriteItem favoriteStickerItem = items.get(position);
    String url = favoriteStickerItem.getDisplayUrl();

    if (url != null && !url.isEmpty()) {
      Glide.with(context)
          .load(url)
          .error(R.drawable.ic_chat_emoji_favorite)
          .placeholder(R.drawable.ic_chat_emoji_favorite)
          .into(binding.ivEmoji);
    } else {
      binding.ivEmoji.setImageResource(R.drawable.ic_chat_emoji_favorite);
    }

    // 仅长按选中的那一项显示删除按钮
    int globalIndex = pageStartIndex + position;
    // Comparing global indexes instead of cell positions keeps the badge on a single cell, since
    // every page's positions start at zero.
    boolean showDelete = host.getDeleteBadgeGlobalIndex() == globalIndex;
    binding.btnDeleteFavorite.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    // The listener is replaced on every bind, so a recycled cell deletes the item it now shows.
    binding.btnDeleteFavorite.setOnClickListener(
        v -> host.deleteFavoriteSticker(favoriteStickerItem));
    return view;
  }

  @Override
  public FavoriteStickerView.StickerFavoriteItem getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
