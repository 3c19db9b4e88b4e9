// Stand-in for the OPPO push SDK (com.heytap.msp.push): one delivery statistic.
package com.heytap.msp.push.mode;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageStat {
    final int messageType;
    final String appPackage;
    final String globalId;
    final String taskID;
    final String eventId;
    final String property;
    final String statisticsExtra;
    final String dataExtra;

    public MessageStat(String appPackage, String eventId) {
        this(0, appPackage, null, null, eventId, null, null, null);
    }

    public MessageStat(int messageType, String appPackage, String globalId, String taskID, String eventId,
                       String property, String statisticsExtra, String dataExtra) {
        this.messageType = messageType;
        this.appPackage = appPackage;
        this.globalId = globalId;
        this.taskID = taskID;
        this.eventId = eventId;
        this.property = property;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", messageType).put("appPackage", appPackage).put("globalID", globalId)
                    .put("taskID", taskID).put("eventID", eventId).put("property", property)
                    .put("statisticsExtra", statisticsExtra).put("dataExtra", dataExtra);
        } catch (JSONException e) {
            // not reached: values are plain
        }
        return json.toString();
    }
}
