/*
 * Holds the link encryption settings: the asymmetric and symmetric algorithm codes, a fallback
 * interval and a fallback deadline. It carries them across processes by Parcel, by Java
 * serialization and as JSON. Defaults come from the field initialisers and the no-argument
 * constructor, and fromJson and the setters overwrite them. isEnabled combines the flag with the
 * deadline, and getKey turns the algorithm pair into a string only while the config is enabled.
 */
package com.netease.nimlib.push.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType;
import com.netease.nimlib.push.packet.symmetry.SymmetryType;
import com.netease.nimlib.util.TimeUtils;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class LinkSecurityConfig implements Parcelable, Serializable {
    private boolean enabled;
    /**
     * The types are stored as raw int codes; getAsymmetricType and getSymmetryType map them back
     * to enum values on each call.
     */
    private int asymmetricType = AsymmetricType.RSA_OAEP_256.getValue();
    private int symmetryType = SymmetryType.AES_GCM_NoPadding.getValue();
    private long fallbackInterval = 300;
    /**
     * isEnabled compares this against TimeUtils.currentTimeMillis; the default of 0 lets any
     * positive current time pass.
     */
    private long fallbackTtl = 0;

    public LinkSecurityConfig(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes: byte, int, int, long, long. Changing
        // one side requires changing the other.
        this.enabled = parcel.readByte() != 0;
        this.asymmetricType = parcel.readInt();
        this.symmetryType = parcel.readInt();
        this.fallbackInterval = parcel.readLong();
        this.fallbackTtl = parcel.readLong();
    }

    public LinkSecurityConfig() {
        // Only the flag comes from the global context; the other fields keep their initial values.
        this.enabled = NimContext.isLinkSecurityEnabled();
    }

    public static LinkSecurityConfig fromJson(String string) {
        LinkSecurityConfig config = new LinkSecurityConfig();
        // A null or empty string returns the default config unchanged.
        if (string != null && !string.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                // optBoolean, optInt and optLong return false or 0 for a missing key, so an absent
                // key replaces the default; for example, fallbackInterval 300 becomes 0.
                config.setEnabled(jsonObject.optBoolean("enabled"));
                config.setAsymmetricType(jsonObject.optInt("asymmetricType"));
                config.setSymmetryType(jsonObject.optInt("symmetryType"));
                config.setFallbackInterval(jsonObject.optLong("fallbackInterval"));
                config.setFallbackTtl(jsonObject.optLong("fallbackTTL"));
            } catch (Throwable e) {
                Logger.e("LinkSecurityConfig", "fromJson error, json = " + string, e);
            }
        }

        return config;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enabled", this.enabled);
            jsonObject.put("asymmetricType", this.asymmetricType);
            jsonObject.put("symmetryType", this.symmetryType);
            jsonObject.put("fallbackInterval", this.fallbackInterval);
            // The key is spelled fallbackTTL, the same key fromJson reads, so toJson output can be
            // read back.
            jsonObject.put("fallbackTTL", this.fallbackTtl);
        } catch (Throwable e) {
            Logger.e("LinkSecurityConfig", "toJson error", e);
        }
        return jsonObject;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, asymmetricType, symmetryType, fallbackInterval, fallbackTtl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LinkSecurityConfig)) return false;
        LinkSecurityConfig other = (LinkSecurityConfig) o;
        // Compares the same five fields that hashCode hashes, so equal configs also get equal hash
        // codes.
        return enabled == other.enabled
                && asymmetricType == other.asymmetricType
                && symmetryType == other.symmetryType
                && fallbackInterval == other.fallbackInterval
                && fallbackTtl == other.fallbackTtl;
    }

    @Override
    public String toString() {
        return "LinkSecurityConfig{" +
                "enabled=" + enabled +
                ", asymmetricType=" + asymmetricType +
                ", symmetryType=" + symmetryType +
                ", fallbackInterval=" + fallbackInterval +
                ", fallbackTTL=" + fallbackTtl +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(asymmetricType);
        dest.writeInt(symmetryType);
        dest.writeLong(fallbackInterval);
        dest.writeLong(fallbackTtl);
    }

    public static final Parcelable.Creator<LinkSecurityConfig> CREATOR = new Parcelable.Creator<LinkSecurityConfig>() {
        @Override
        public LinkSecurityConfig createFromParcel(Parcel in) {
            return new LinkSecurityConfig(in);
        }

        @Override
        public LinkSecurityConfig[] newArray(int size) {
            return new LinkSecurityConfig[size];
        }
    };

    public void setAsymmetricType(int asymmetricType) {
        this.asymmetricType = asymmetricType;
    }

    public void setSymmetryType(int symmetryType) {
        this.symmetryType = symmetryType;
    }

    public void setFallbackInterval(long fallbackInterval) {
        this.fallbackInterval = fallbackInterval;
    }

    public void setFallbackTtl(long fallbackTtl) {
        this.fallbackTtl = fallbackTtl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AsymmetricType getAsymmetricType() {
        return AsymmetricType.value(this.asymmetricType);
    }

    public SymmetryType getSymmetryType() {
        return SymmetryType.value(this.symmetryType);
    }

    public static String buildKey(AsymmetricType asymmetricType, SymmetryType symmetryType) {
        if (asymmetricType == null || symmetryType == null) {
            return "";
        }
        // Joins the enum values with an underscore, the same layout getKey builds from the stored
        // ints.
        return asymmetricType.getValue() + "_" + symmetryType.getValue();
    }

    public boolean isEnabled() {
        // Example: with fallbackTtl T, the config reports disabled until the current time passes
        // T, even when enabled is true.
        return this.enabled && TimeUtils.currentTimeMillis() > this.fallbackTtl;
    }

    public String getKey() {
        if (!isEnabled()) return "";
        // Example: stored codes 2 and 3 give 2_3; a disabled config returns an empty string
        // instead.
        return asymmetricType + "_" + symmetryType;
    }

    public long getFallbackInterval() {
        return fallbackInterval;
    }
}
