package com.netease.nimlib.sdk.v2.message.attachment;

import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Attachment of a call record message: call type, channel, status and each member's duration.
 * Its raw text is the JSON of these fields.
 */
public class V2NIMMessageCallAttachment extends V2NIMMessageAttachment {
    private final int type;
    private final String channelId;
    private final int status;
    private final List<V2NIMMessageCallDuration> durations;

    public V2NIMMessageCallAttachment(int type, String channelId, int status,
                                      List<V2NIMMessageCallDuration> durations) {
        this.type = type;
        this.channelId = channelId;
        this.status = status;
        this.durations = durations;
        setRaw(toJson());
    }

    public int getType() {
        return type;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getStatus() {
        return status;
    }

    public List<V2NIMMessageCallDuration> getDurations() {
        return durations;
    }

    private String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("channelId", channelId);
            json.put("status", status);
            JSONArray array = new JSONArray();
            if (durations != null) {
                for (V2NIMMessageCallDuration d : durations) {
                    array.put(new JSONObject().put("accid", d.getAccountId()).put("duration", d.getDuration()));
                }
            }
            json.put("durations", array);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
