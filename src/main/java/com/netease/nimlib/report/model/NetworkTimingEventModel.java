/*
 * Holds timing data for a reported network event and lets it cross process boundaries as a
 * Parcelable. Parcelling appends the three timing values after the base class's data, and reading
 * consumes them in the same order. toMap fills the caller's map with base fields, the current
 * session trace id and the extension entries, and returns that same map.
 */
package com.netease.nimlib.report.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.apm.model.BaseEventModel;
import com.netease.nimlib.biz.BizSession;
import com.netease.nimlib.report.extension.ReportExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 网络计时事件model
 */

public class NetworkTimingEventModel extends BaseEventModel<ReportExtension> {

    /**
     * These timing values count in equality, hashing and parcelling, but toMap does not write
     * them.
     */
    private long sendTime;
    private long receiveTime;
    private long completeTime;

    public NetworkTimingEventModel() {
    }

    public NetworkTimingEventModel(Parcel in) {
        super(in);
    }

    @Override
    public String getEventKey() {
        return "nos";
    }

    @Override
    public Parcelable.Creator<ReportExtension> getCreator() {
        return ReportExtension.CREATOR;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public long getCompleteTime() {
        return this.completeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base fields must match before the timing fields are compared, so equal times with
        // different base data are not equal.
        if (!super.equals(o)) return false;
        NetworkTimingEventModel other = (NetworkTimingEventModel) o;
        return sendTime == other.sendTime && receiveTime == other.receiveTime &&
                completeTime == other.completeTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), sendTime, receiveTime, completeTime);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The read order must mirror writeToParcel (base data, then send, receive, complete);
        // swapping two reads would silently move values between fields.
        sendTime = source.readLong();
        receiveTime = source.readLong();
        completeTime = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(sendTime);
        dest.writeLong(receiveTime);
        dest.writeLong(completeTime);
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        // The trace id comes from the shared session when toMap runs, not from the event, so
        // mapping the same event twice can give different ids.
        String traceId = BizSession.getInstance().getTraceId();

        // A null user, action or trace id leaves its key out rather than storing null.
        if (getUserId() != null) {
            map.put("user_id", getUserId());
        }

        if (getAction() != null) {
            map.put("action", getAction());
        }

        if (traceId != null) {
            map.put("trace_id", traceId);
        }

        map.put("start_time", getStartTime());
        map.put("duration", getDuration());
        map.put("state", getState());
        // A null extension list leaves the key out, and null entries are skipped, so a list of
        // only nulls maps to an empty list.
        List<ReportExtension> extension = getExtension();
        if (extension != null) {
            List<Map<String, Object>> extensionList = new ArrayList<>();
            for (ReportExtension extensionItem : extension) {
                if (extensionItem == null) {
                    continue;
                }
                extensionList.add(extensionItem.toMap());
            }
            map.put("extension", extensionList);
        }
        return map;

    }

    /**
     * Rebuilds each instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<NetworkTimingEventModel> CREATOR = new Parcelable.Creator<NetworkTimingEventModel>() {

        @Override
        public NetworkTimingEventModel createFromParcel(Parcel source) {
            return new NetworkTimingEventModel(source);
        }

        @Override
        public NetworkTimingEventModel[] newArray(int size) {
            return new NetworkTimingEventModel[size];
        }
    };
}
