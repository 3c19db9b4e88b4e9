/*
 * Custom attachment for a note message carrying an id, title, content, sender nickname and avatar.
 * parseData and packData map these fields to and from one flat JSON object. toJsonStr wraps that
 * object under "data" next to the type. The static helpers read a title directly from such a
 * wrapped string, and getContentBlocks expects content to be a JSON array of typed blocks.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.CustomAttachment;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoteMessageAttachment extends CustomAttachment {
  public String messageId;
  public String nickName;
  public String avatar;
  public String title;
  public String content;

  public NoteMessageAttachment() {
    // Passes 107 to the base class. toJsonStr writes the same 107 as "type", so the two values
    // must change together.
    super(107);
  }

  @Override
  public void parseData(@Nullable JSONObject data) {
    // A null object leaves every field as it was.
    if (data == null) {
      return;
    }
    // Missing keys become empty strings, not null.
    try {
      messageId = data.optString("BurnMessageId", "");
      title = data.optString("BurnMessageTitle", "");
      content = data.optString("BurnMessageContent", "");
      nickName = data.optString("nickName", "");
      avatar = data.optString("imgHead", "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  @Nullable
  public JSONObject packData() {
    // Uses the same keys as parseData, so the output parses back. JSONObject.put with a null value
    // removes the key, so unset fields are left out.
    JSONObject data = new JSONObject();
    try {
      data.put("BurnMessageId", messageId);
      data.put("BurnMessageTitle", title);
      data.put("BurnMessageContent", content);
      data.put("nickName", nickName);
      data.put("imgHead", avatar);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }

  @Override
  @NonNull
  public String getContent() {
    // Falls back to a localized note-type label when title is null or empty.
    if (!TextUtils.isEmpty(title)) {
      return title;
    }
    return IMKitClient.getApplicationContext().getString(R.string.msg_type_note);
  }

  @Nullable
  public static String parseRawTitleFromMessageText(@Nullable String content) {
    if (TextUtils.isEmpty(content)) {
      return null;
    }
    try {
      JSONObject jsonObject = new JSONObject(content);
      JSONObject data = jsonObject.optJSONObject("data");
      if (data == null) {
        return null;
      }
      String title = data.optString("BurnMessageTitle", "");
      return TextUtils.isEmpty(title) ? null : title;
    } catch (Exception ignored) {
      return null;
    }
  }

  @NonNull
  public static String formatDisplayTitle(@NonNull Context context, @Nullable String rawTitle) {
    // A null or empty title is replaced by a placeholder resource before it is put into the format
    // string.
    String safeTitle =
        TextUtils.isEmpty(rawTitle)
            ? context.getString(R.string.note_message_title_placeholder)
            : rawTitle;
    return context.getString(R.string.note_message_title_format, safeTitle);
  }

  public static class NoteContentBlock {
    public String type;
    public String data;

    public NoteContentBlock(String type, String data) {
      this.type = type;
      this.data = data;
    }

    public boolean isImage() {
      return "image".equals(type);
    }

    public boolean isText() {
      return "text".equals(type);
    }
  }

  @Nullable
  public NoteContentBlock[] getContentBlocks() {
    if (TextUtils.isEmpty(content)) {
      return null;
    }
    try {
      JSONArray jsonArray = new JSONArray(content);
      NoteContentBlock[] blocks = new NoteContentBlock[jsonArray.length()];
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject item = jsonArray.getJSONObject(i);
        String type = item.optString("type", "text");
        String data = item.optString("data", "");
        blocks[i] = new NoteContentBlock(type, data);
      }
      return blocks;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  @NonNull
  public String toJsonStr() {
    // Builds the same data keys as packData under "data", next to a "type" of 107. It returns an
    // empty string if building the JSON throws.
    try {
      JSONObject json = new JSONObject();
      JSONObject data = new JSONObject();
      json.put("type", 107);
      data.put("BurnMessageId", messageId);
      data.put("BurnMessageTitle", title);
      data.put("BurnMessageContent", content);
      data.put("nickName", nickName);
      data.put("imgHead", avatar);

      json.put("data", data);
      return json.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
