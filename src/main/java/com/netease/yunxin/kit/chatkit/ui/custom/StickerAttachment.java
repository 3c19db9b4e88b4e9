package com.netease.yunxin.kit.chatkit.ui.custom;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.CustomAttachment;

import org.json.JSONObject;

/**
 * Custom attachment of a sticker message (type 3): the sticker's catalog and its chartlet, an
 * asset file name for the system catalog "ww", else the image's address.
 */
public class StickerAttachment extends CustomAttachment {
  public static final int TYPE = 3;

  public String catalog;
  public String chartlet;

  public StickerAttachment() {
    super(TYPE);
  }

  public String getChartletUrl() {
    return chartlet;
  }

  @Override
  public void parseData(@Nullable JSONObject data) {
    if (data == null) {
      return;
    }
    catalog = data.optString("catalog", "");
    chartlet = data.optString("chartlet", "");
  }

  @Nullable
  @Override
  public JSONObject packData() {
    JSONObject data = new JSONObject();
    try {
      data.put("catalog", catalog);
      data.put("chartlet", chartlet);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }
}
