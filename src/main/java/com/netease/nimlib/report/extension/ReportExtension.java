/*
 * Report-event extension built from a code, description and time, or rebuilt from a Parcel. Both
 * constructors pass straight to EventExtension.
 */
package com.netease.nimlib.report.extension;

import android.os.Parcel;

import com.netease.nimlib.apm.model.EventExtension;

/** Extension step of the SDK's own report events (link, upload, timing). */
public class ReportExtension extends EventExtension {
    public ReportExtension(int code, String description, long time) {
        super(code, description, time);
    }

    protected ReportExtension(Parcel in) {
        super(in);
    }

    /**
     * Parcelable rebuild hook; LoginEventModel's getCreator returns it for its step entries.
     */
    public static final Creator<ReportExtension> CREATOR = new Creator<ReportExtension>() {
        @Override
        public ReportExtension createFromParcel(Parcel in) {
            return new ReportExtension(in);
        }

        @Override
        public ReportExtension[] newArray(int size) {
            return new ReportExtension[size];
        }
    };
}
