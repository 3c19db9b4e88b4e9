/*
 * Holds a log-upload report event: the log's size and URL on top of the base event fields. It
 * moves between processes as an Android Parcel and flattens into a map under a fixed event key.
 * The parcel layout is base fields first, then the size as a long, then the URL as a string, so
 * both parcel methods must keep that order.
 */
package com.netease.nimlib.report.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.apm.model.BaseEventModel;
import com.netease.nimlib.apm.model.EventExtension;

import java.util.Map;
import java.util.Objects;

public class LogReportModel extends BaseEventModel<EventExtension> {

    public static final Creator<LogReportModel> CREATOR = new Creator<LogReportModel>() {
        public LogReportModel createFromParcel(Parcel source) {
            return new LogReportModel(source);
        }

        public LogReportModel[] newArray(int size) {
            return new LogReportModel[size];
        }
    };

    private long logSize;

    private String logUrl;

    public LogReportModel() {
    }

    public LogReportModel(Parcel in) {
        super(in);
    }

    public void setLogSize(long logSize) {
        this.logSize = logSize;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads in the same order writeToParcel writes, right after the base fields; reordering
        // these reads would misalign every later field.
        this.logSize = in.readLong();
        this.logUrl = in.readString();
    }

    @Override
    public Parcelable.Creator<EventExtension> getCreator() {
        return EventExtension.CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(logSize);
        dest.writeString(logUrl);
    }

    public String getLogUrl() {
        return logUrl;
    }

    public long getLogSize() {
        return logSize;
    }

    @Override
    public String getEventKey() {
        return "nim_sdk_log_report";
    }

    @Override
    public long getPriority() {
        return 10000;
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        // Fills the caller's map in place and returns that same map.
        map.put("log_size", getLogSize());
        map.put("log_url", getLogUrl());
        // The report time is the base event's start time.
        map.put("report_time",getStartTime());
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof LogReportModel))
            return false;
        // Base fields take part in equality, and hashCode mixes super.hashCode, so equal models
        // hash alike.
        if (!super.equals(o))
            return false;
        LogReportModel model = (LogReportModel) o;
        return logSize == model.logSize && Objects.equals(logUrl, model.logUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), logSize, logUrl);
    }
}
