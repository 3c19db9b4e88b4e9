/*
 * Reads and writes the title and body of a rich-text custom attachment as a JSON object.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.CustomAttachment;

import org.json.JSONObject;

/** Custom attachment of a rich-text message (type 100): a title and an optional body. */
public class RichTextAttachment extends CustomAttachment {
  public static final int TYPE = 100;

  public String title;
  public String body;

  public RichTextAttachment() {
    super(TYPE);
  }

  @Override
  public void parseData(@Nullable JSONObject data) {
    // With no data the fields keep their previous values.
    if (data == null) {
      return;
    }
    // A missing key becomes the empty string.
    title = data.optString("title", "");
    body = data.optString("body", "");
  }

  @Nullable
  @Override
  public JSONObject packData() {
    JSONObject data = new JSONObject();
    try {
      // org.json drops a key whose value is null, so an unset field is left out of the packed
      // object.
      data.put("title", title);
      data.put("body", body);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }
}
