/*
 * Holds the watch app mappings for the top, middle and bottom slots together with a timestamp, and
 * carries them across Parcels and JSON. Equality and hashCode depend only on the three slot hashes
 * joined by getHash, so the timestamp never affects equality. The Companion helpers compare two
 * possibly-null settings by timestamp or by content. toSDKSetting turns the three slots into a
 * WatchAppConfig in top, middle, bottom order.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.watchapp.WatchAppConfig;
import com.google.gson.Gson;

import java.util.Objects;

public final class WatchAppMappingSettings implements Parcelable {
    /**
     * Recreates instances through the private Parcel constructor, which reads fields in the same
     * order writeToParcel writes them.
     */
    public static final Creator<WatchAppMappingSettings> CREATOR = new Creator<WatchAppMappingSettings>() {
        @Override
        public WatchAppMappingSettings createFromParcel(Parcel parcel) {
            return new WatchAppMappingSettings(parcel);
        }

        @Override
        public WatchAppMappingSettings[] newArray(int size) {
            return new WatchAppMappingSettings[size];
        }
    };
    public static final Companion Companion = new Companion();
    private WatchAppMapping bottomAppMapping;
    private WatchAppMapping middleAppMapping;
    /**
     * Final and left out of getHash, so it orders settings without making them unequal.
     */
    private final long timeStamp;
    private WatchAppMapping topAppMapping;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the first timestamp minus the second and counts a null argument as 0, so 500
         * against null gives 500 and null against null gives 0.
         */
        public final long compareTimeStamp(WatchAppMappingSettings settings, WatchAppMappingSettings otherSettings) {
            return (settings != null ? settings.getTimeStamp() : 0) - (otherSettings != null ? otherSettings.getTimeStamp() : 0);
        }

        /**
         * Two nulls are treated as the same, because Objects.equals(null, null) is true. Exactly
         * one null gives false, and otherwise the hash-based equals decides.
         */
        public final boolean isSettingsSame(WatchAppMappingSettings settings, WatchAppMappingSettings otherSettings) {
            if (settings == null && otherSettings != null) {
                return false;
            }
            if (settings != null && otherSettings == null) {
                return false;
            }
            return Objects.equals(settings, otherSettings);
        }
    }

    public int describeContents() {
        return 0;
    }

    public final WatchAppMapping getBottomAppMapping() {
        return this.bottomAppMapping;
    }

    /**
     * Needs all three slots to be non-null. Slot hashes 3, 5 and 1 produce "3:5:1:", with a colon
     * after each part including the last.
     */
    public final String getHash() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.topAppMapping.getHash());
        sb.append(":");
        sb.append(this.middleAppMapping.getHash());
        sb.append(":");
        sb.append(this.bottomAppMapping.getHash());
        sb.append(":");
        String hash = sb.toString();
        return hash;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final void setBottomAppMapping(WatchAppMapping bottomAppMapping) {
        this.bottomAppMapping = bottomAppMapping;
    }

    /**
     * Every slot must be non-null, since each is converted by its own toSDKSetting.
     */
    public final WatchAppConfig toSDKSetting() {
        return new WatchAppConfig(this.topAppMapping.toSDKSetting(), this.middleAppMapping.toSDKSetting(), this.bottomAppMapping.toSDKSetting());
    }

    @Override
    public String toString() {
        String json = new Gson().toJson((Object) this);
        return json;
    }

    /**
     * The write order is timestamp, top, middle, bottom; the private constructor must read in
     * exactly this order or the fields would be misassigned.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.timeStamp);
        parcel.writeParcelable(this.topAppMapping, flags);
        parcel.writeParcelable(this.middleAppMapping, flags);
        parcel.writeParcelable(this.bottomAppMapping, flags);
    }

    private WatchAppMappingSettings(Parcel parcel) {
        this.timeStamp = parcel.readLong();
        // Reads with WatchAppMapping's class loader so each concrete mapping subclass can be
        // found.
        Parcelable top = parcel.readParcelable(WatchAppMapping.class.getClassLoader());
        this.topAppMapping = (WatchAppMapping) top;
        Parcelable middle = parcel.readParcelable(WatchAppMapping.class.getClassLoader());
        this.middleAppMapping = (WatchAppMapping) middle;
        Parcelable bottom = parcel.readParcelable(WatchAppMapping.class.getClassLoader());
        this.bottomAppMapping = (WatchAppMapping) bottom;
    }

    /**
     * Equal whenever the slot hashes match, even if the timestamps differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof WatchAppMappingSettings)) {
            return false;
        }
        return Objects.equals(getHash(), ((WatchAppMappingSettings) obj).getHash());
    }

    /**
     * Built from the same getHash string as equals, so equal settings always give equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getHash());
    }

    public WatchAppMappingSettings(WatchAppMapping topAppMapping, WatchAppMapping middleAppMapping, WatchAppMapping bottomAppMapping, long timeStamp) {
        this.topAppMapping = topAppMapping;
        this.middleAppMapping = middleAppMapping;
        this.bottomAppMapping = bottomAppMapping;
        this.timeStamp = timeStamp;
    }
}
