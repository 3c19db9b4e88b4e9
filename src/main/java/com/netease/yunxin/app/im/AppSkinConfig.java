/*
 * Stores the app-wide skin choice as one string under a single preferences key, read and written
 * through the one shared instance; no stored value, or any value other than commonSkin's name,
 * reads as baseSkin.
 */
package com.netease.yunxin.app.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yunxin.kit.corekit.im2.IMKitClient;

/** The app's chosen skin (the kits' base or common look), kept in preferences; base by default. */
public class AppSkinConfig {

  public enum AppSkin {
    baseSkin,
    commonSkin
  }

  private static final String PREF_NAME = "app_skin";
  private static final String KEY_SKIN = "skin";
  private static final AppSkinConfig INSTANCE = new AppSkinConfig();

  public static AppSkinConfig getInstance() {
    return INSTANCE;
  }

  public AppSkin getAppSkinStyle() {
    String skin = prefs().getString(KEY_SKIN, AppSkin.baseSkin.name());
    // An unknown string, including a misspelled name, falls back to baseSkin.
    return AppSkin.commonSkin.name().equals(skin) ? AppSkin.commonSkin : AppSkin.baseSkin;
  }

  public void setAppSkinStyle(AppSkin skin) {
    prefs().edit().putString(KEY_SKIN, skin.name()).apply();
  }

  private static SharedPreferences prefs() {
    return IMKitClient.getApplicationContext()
        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
  }
}
