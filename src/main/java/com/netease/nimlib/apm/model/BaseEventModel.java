/*
 * Holds the fields shared by every telemetry event and moves them across processes through a
 * Parcel. The order of writes in writeToParcel must match the order of reads in readFromParcel.
 * Subclasses supply the event key, the creator for their extension type and the map form. They
 * append their own fields after the base ones on both sides.
 */
package com.netease.nimlib.apm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A telemetry event that crosses processes in a Parcel: who, what, when, how long, its state and
 * its extension steps. Subclasses add their fields after these, in readFromParcel and writeToParcel.
 */
public abstract class BaseEventModel<T extends EventExtension> implements Parcelable {
    private String userId;
    private String action;
    private long startTime;
    private long duration;
    private int state;
    private List<T> extension;

    public BaseEventModel() {
    }

    public BaseEventModel(Parcel in) {
        // Filling the fields here goes through readFromParcel, so a subclass override also runs
        // during construction.
        readFromParcel(in);
    }

    public abstract String getEventKey();

    /**
     * This creator rebuilds the extension list in readFromParcel, so it must produce the same type
     * that writeTypedList wrote.
     */
    public abstract Parcelable.Creator<T> getCreator();

    public abstract Map<String, Object> toMap(Map<String, Object> map);

    public Map<String, Object> toMap() {
        // Starts the subclass with an empty HashMap to fill and return.
        return toMap(new HashMap<>());
    }

    /** Events with a higher priority are sent first. */
    public long getPriority() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        userId = in.readString();
        action = in.readString();
        startTime = in.readLong();
        duration = in.readLong();
        state = in.readInt();
        // A list written as null comes back as null rather than an empty list.
        extension = in.createTypedArrayList(getCreator());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(action);
        dest.writeLong(startTime);
        dest.writeLong(duration);
        dest.writeInt(state);
        dest.writeTypedList(extension);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check uses instanceof, so events of different subclasses with equal base fields
        // compare equal.
        if (!(o instanceof BaseEventModel)) return false;
        BaseEventModel<?> other = (BaseEventModel<?>) o;
        return startTime == other.startTime && duration == other.duration && state == other.state
                && Objects.equals(userId, other.userId) && Objects.equals(action, other.action)
                && Objects.equals(extension, other.extension);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, action, startTime, duration, state, extension);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<T> getExtension() {
        return extension;
    }

    public void setExtension(List<T> extension) {
        this.extension = extension;
    }
}
