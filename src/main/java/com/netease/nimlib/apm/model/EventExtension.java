/*
 * Stores one step of a telemetry event and flattens it into a map for reporting. It is also
 * Parcelable, so it can travel inside a BaseEventModel's extension list. The Parcel constructor
 * reads code, description and time in the same order writeToParcel writes them.
 */
package com.netease.nimlib.apm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** One step of a telemetry event: its result code, a description and when it happened. */
public class EventExtension implements Parcelable {
    private int code;
    private String description;
    private long time;

    public EventExtension() {
    }

    public EventExtension(int code, String description, long time) {
        this.code = code;
        this.description = description;
        this.time = time;
    }

    protected EventExtension(Parcel in) {
        code = in.readInt();
        description = in.readString();
        time = in.readLong();
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // When there is no description, the key is left out of the map rather than mapped to null.
        if (description != null) {
            map.put("description", description);
        }
        map.put("time", time);
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(description);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing by getClass means a subclass instance never equals a plain EventExtension,
        // even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        EventExtension other = (EventExtension) o;
        return code == other.code && time == other.time && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, description, time);
    }

    /**
     * Rebuilds instances from a Parcel, for example through Parcel.createTypedArrayList.
     */
    public static final Creator<EventExtension> CREATOR = new Creator<EventExtension>() {
        @Override
        public EventExtension createFromParcel(Parcel in) {
            return new EventExtension(in);
        }

        @Override
        public EventExtension[] newArray(int size) {
            return new EventExtension[size];
        }
    };
}
