package com.netease.yunxin.kit.chatkit.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.netease.yunxin.kit.corekit.im2.IMKitClient;

/**
 * The emoji the picker shows, in order: the text each stands for in a message and its picture,
 * from the app's resources ({@code chat_emoji_texts}, {@code chat_emoji_icons}).
 */
public final class ChatEmojiManager {
  public static final ChatEmojiManager INSTANCE = new ChatEmojiManager();

  private String[] texts;
  private int[] icons;

  private ChatEmojiManager() {}

  private synchronized void load() {
    if (texts != null) {
      return;
    }
    Context context = IMKitClient.getApplicationContext();
    Resources res = context.getResources();
    int textsId = res.getIdentifier("chat_emoji_texts", "array", context.getPackageName());
    int iconsId = res.getIdentifier("chat_emoji_icons", "array", context.getPackageName());
    String[] loadedTexts = res.getStringArray(textsId);
    TypedArray iconArray = res.obtainTypedArray(iconsId);
    int[] loadedIcons = new int[Math.min(loadedTexts.length, iconArray.length())];
    for (int i = 0; i < loadedIcons.length; i++) {
      loadedIcons[i] = iconArray.getResourceId(i, 0);
    }
    iconArray.recycle();
    icons = loadedIcons;
    texts = loadedTexts;
  }

  /** How many emoji the picker shows. */
  public int getDisplayCount() {
    load();
    return icons.length;
  }

  /** The picture of the emoji at index, or null past the end. */
  public Drawable getDisplayDrawable(int index) {
    load();
    if (index < 0 || index >= icons.length) {
      return null;
    }
    return ContextCompat.getDrawable(IMKitClient.getApplicationContext(), icons[index]);
  }

  /** The text that stands for the emoji at index in a message, or null past the end. */
  public String getDisplayText(int index) {
    load();
    return index < 0 || index >= icons.length ? null : texts[index];
  }
}
