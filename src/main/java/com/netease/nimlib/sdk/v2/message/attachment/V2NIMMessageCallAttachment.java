/*
 * Call record attachment that turns its fields into JSON once, in the constructor, and keeps only
 * that text through the parent's setRaw; getRaw then returns the JSON.
 * V2NIMMessageCreator.createCallMessage builds it.
 */
package com.netease.nimlib.sdk.v2.message.attachment;

import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Attachment of a call record message: call type, channel, status and each member's duration.
 * It is kept as the JSON of these fields.
 */
public class V2NIMMessageCallAttachment extends V2NIMMessageAttachment {
    public V2NIMMessageCallAttachment(int type, String channelId, int status,
                                      List<V2NIMMessageCallDuration> durations) {
        setRaw(toJson(type, channelId, status, durations));
    }

    private static String toJson(int type, String channelId, int status,
                                 List<V2NIMMessageCallDuration> durations) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("channelId", channelId);
            json.put("status", status);
            JSONArray array = new JSONArray();
            // A null list still yields an empty durations array in the JSON.
            if (durations != null) {
                for (V2NIMMessageCallDuration d : durations) {
                    // Each entry becomes an object keyed accid and duration, e.g. account a with
                    // 30 gives {"accid":"a","duration":30}.
                    array.put(new JSONObject().put("accid", d.getAccountId()).put("duration", d.getDuration()));
                }
            }
            json.put("durations", array);
            return json.toString();
        } catch (JSONException e) {
            // On a JSON error the raw text is left null.
            return null;
        }
    }
}
