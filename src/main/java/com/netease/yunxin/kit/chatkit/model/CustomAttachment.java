package com.netease.yunxin.kit.chatkit.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A custom message attachment: its raw text is {"type": n, "data": {...}}. Each type registers
 * the class that reads it; {@link #parse} turns a message's raw attachment into that class.
 */
public abstract class CustomAttachment extends V2NIMMessageAttachment {
  private static final Map<Integer, Supplier<? extends CustomAttachment>> PARSERS =
      new HashMap<>();

  private final int type;

  public CustomAttachment(int type) {
    this.type = type;
  }

  public int getCustomType() {
    return type;
  }

  /** Registers the attachment class read for the given type. */
  public static void registerCustomAttachmentParser(
      int type, @NonNull Supplier<? extends CustomAttachment> creator) {
    PARSERS.put(type, creator);
  }

  /** The attachment for a raw {"type", "data"} text, or null for an unknown type or bad text. */
  @Nullable
  public static CustomAttachment parse(@Nullable String raw) {
    if (TextUtils.isEmpty(raw)) {
      return null;
    }
    try {
      JSONObject json = new JSONObject(raw);
      Supplier<? extends CustomAttachment> creator = PARSERS.get(json.optInt("type", -1));
      if (creator == null) {
        return null;
      }
      CustomAttachment attachment = creator.get();
      attachment.parseData(json.optJSONObject("data"));
      attachment.setRaw(raw);
      return attachment;
    } catch (Exception e) {
      return null;
    }
  }

  public abstract void parseData(@Nullable JSONObject data);

  @Nullable
  public abstract JSONObject packData();

  /** The text that stands for this attachment in lists and notifications. */
  @NonNull
  public String getContent() {
    return "";
  }

  /** The raw text, {"type": type, "data": packData()}. */
  @NonNull
  public String toJsonStr() {
    try {
      JSONObject json = new JSONObject();
      json.put("type", type);
      json.put("data", packData());
      return json.toString();
    } catch (Exception e) {
      return "";
    }
  }

  @Override
  public String getRaw() {
    String raw = super.getRaw();
    return raw != null ? raw : toJsonStr();
  }
}
