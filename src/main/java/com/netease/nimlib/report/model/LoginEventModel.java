/*
 * Login telemetry event under key "login". toMap flattens the base model's fields into a map, and
 * Parcel support rebuilds the event through the base constructor. ReportExtension.CREATOR supplies
 * how each step extension is built.
 */
package com.netease.nimlib.report.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.apm.model.BaseEventModel;
import com.netease.nimlib.report.extension.ReportExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Telemetry of one login: who, when, how long, its result and the steps it took. */
public class LoginEventModel extends BaseEventModel<ReportExtension> {

    public LoginEventModel() {
    }

    public LoginEventModel(Parcel in) {
        super(in);
    }

    @Override
    public String getEventKey() {
        return "login";
    }

    @Override
    public Parcelable.Creator<ReportExtension> getCreator() {
        // Tells the base model which creator builds its extension entries.
        return ReportExtension.CREATOR;
    }

    /**
     * Fills and returns the caller's map rather than a new one. User id, action and extension are
     * written only when non-null; start time, duration and state are always written.
     */
    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        if (getUserId() != null) {
            map.put("user_id", getUserId());
        }
        if (getAction() != null) {
            map.put("action", getAction());
        }
        map.put("start_time", getStartTime());
        map.put("duration", getDuration());
        map.put("state", getState());
        if (getExtension() != null) {
            // Each step becomes its own map, in the extension's order, stored as a list under
            // "extension".
            List<Map<String, Object>> steps = new ArrayList<>();
            for (ReportExtension step : getExtension()) {
                steps.add(step.toMap());
            }
            map.put("extension", steps);
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable hook; rebuilds through the Parcel constructor.
     */
    public static final Parcelable.Creator<LoginEventModel> CREATOR = new Parcelable.Creator<LoginEventModel>() {
        @Override
        public LoginEventModel createFromParcel(Parcel source) {
            return new LoginEventModel(source);
        }

        @Override
        public LoginEventModel[] newArray(int size) {
            return new LoginEventModel[size];
        }
    };
}
