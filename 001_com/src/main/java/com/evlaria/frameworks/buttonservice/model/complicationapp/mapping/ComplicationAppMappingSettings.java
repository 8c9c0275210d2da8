/*
 * Bundles the mappings for the top, bottom, left and right complication slots, plus a timestamp,
 * into one Parcelable settings object. The object can be compared, parcelled, printed as JSON and
 * turned into the device SDK's ComplicationConfig. equals and hashCode both go through getHash,
 * which joins the four slot hashes, so the timestamp never affects equality.
 * Companion.compareTimeStamp orders settings by timestamp instead. writeToParcel and the private
 * Parcel constructor must use the same field order: timestamp, top, bottom, left, right.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.complication.ComplicationConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public final class ComplicationAppMappingSettings implements Parcelable {

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns false when exactly one argument is null. Two nulls are equal through areEqual,
         * and two objects fall through to equals, which compares only slot hashes.
         */
        public final boolean isSettingsSame(ComplicationAppMappingSettings settings1, ComplicationAppMappingSettings settings2) {
            return settings1 == null && settings2 != null || settings1 != null && settings2 == null ? false : Intrinsics.areEqual(settings1, settings2);
        }

        /**
         * Gives the signed difference of the timestamps, with a null side counting as 0. For
         * example, 1500 and 1000 give 500, so a positive result means the first setting has the
         * larger timestamp.
         */
        public final long compareTimeStamp(ComplicationAppMappingSettings settings1, ComplicationAppMappingSettings settings2) {
            long otherTimeStamp = 0;
            long timeStamp = settings1 != null ? settings1.getTimeStamp() : 0L;
            if (settings2 != null) {
                otherTimeStamp = settings2.getTimeStamp();
            }
            return timeStamp - otherTimeStamp;
        }

    }

    /**
     * Rebuilds instances through the private Parcel constructor, after checking that the parcel is
     * not null.
     */
    public static Parcelable.Creator<ComplicationAppMappingSettings> CREATOR = new Parcelable.Creator<ComplicationAppMappingSettings>() {
        @Override
        public ComplicationAppMappingSettings createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ComplicationAppMappingSettings(parcel, null);
        }

        @Override
        public ComplicationAppMappingSettings[] newArray(int i) {
            return new ComplicationAppMappingSettings[i];
        }
    };
    public static final Companion Companion = new Companion(null);
    private ComplicationAppMapping bottomAppMapping;
    private ComplicationAppMapping leftAppMapping;
    private ComplicationAppMapping rightAppMapping;
    /**
     * Set once at construction and left out of getHash, so two settings that differ only in time
     * compare equal.
     */
    private final long timeStamp;
    private ComplicationAppMapping topAppMapping;

    public ComplicationAppMappingSettings(ComplicationAppMapping topAppMapping, ComplicationAppMapping bottomAppMapping, ComplicationAppMapping leftAppMapping, ComplicationAppMapping rightAppMapping, long timeStamp) {
        Intrinsics.checkParameterIsNotNull(topAppMapping, "topAppMapping");
        Intrinsics.checkParameterIsNotNull(bottomAppMapping, "bottomAppMapping");
        Intrinsics.checkParameterIsNotNull(leftAppMapping, "leftAppMapping");
        Intrinsics.checkParameterIsNotNull(rightAppMapping, "rightAppMapping");
        this.topAppMapping = topAppMapping;
        this.bottomAppMapping = bottomAppMapping;
        this.leftAppMapping = leftAppMapping;
        this.rightAppMapping = rightAppMapping;
        this.timeStamp = timeStamp;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each slot is loaded with the
     * ComplicationAppMapping class loader and checked for null before the cast.
     */
    private ComplicationAppMappingSettings(Parcel parcel) {
        this.timeStamp = parcel.readLong();
        Parcelable topParcelable = parcel.readParcelable(ComplicationAppMapping.class.getClassLoader());
        Intrinsics.checkExpressionValueIsNotNull(topParcelable, "parcel.readParcelable(Co\u2026::class.java.classLoader)");
        this.topAppMapping = (ComplicationAppMapping) topParcelable;
        Parcelable bottomParcelable = parcel.readParcelable(ComplicationAppMapping.class.getClassLoader());
        Intrinsics.checkExpressionValueIsNotNull(bottomParcelable, "parcel.readParcelable(Co\u2026::class.java.classLoader)");
        this.bottomAppMapping = (ComplicationAppMapping) bottomParcelable;
        Parcelable leftParcelable = parcel.readParcelable(ComplicationAppMapping.class.getClassLoader());
        Intrinsics.checkExpressionValueIsNotNull(leftParcelable, "parcel.readParcelable(Co\u2026::class.java.classLoader)");
        this.leftAppMapping = (ComplicationAppMapping) leftParcelable;
        Parcelable rightParcelable = parcel.readParcelable(ComplicationAppMapping.class.getClassLoader());
        Intrinsics.checkExpressionValueIsNotNull(rightParcelable, "parcel.readParcelable(Co\u2026::class.java.classLoader)");
        this.rightAppMapping = (ComplicationAppMapping) rightParcelable;
    }

    public ComplicationAppMappingSettings(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the joined slot hashes, so the timestamp and the mapping object identities
        // are ignored.
        return (obj == null || !(obj instanceof ComplicationAppMappingSettings)) ? false : Intrinsics.areEqual(getHash(), ((ComplicationAppMappingSettings) obj).getHash());
    }

    @Override
    public int hashCode() {
        return getHash().hashCode();
    }

    /**
     * Joins the slot hashes with ':' in top, bottom, left, right order. For example, slot hashes
     * A, B, C and D give "A:B:C:D".
     */
    public final String getHash() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.topAppMapping.getHash());
        stringBuilder.append(":");
        stringBuilder.append(this.bottomAppMapping.getHash());
        stringBuilder.append(":");
        stringBuilder.append(this.leftAppMapping.getHash());
        stringBuilder.append(":");
        stringBuilder.append(this.rightAppMapping.getHash());
        String sb = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb, "builder.toString()");
        return sb;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * The SDK constructor takes the slots in top, right, bottom, left order, which differs from
     * the field and parcel order.
     */
    public final ComplicationConfig toSDKSetting() {
        return new ComplicationConfig(this.topAppMapping.toSDKSetting(), this.rightAppMapping.toSDKSetting(), this.bottomAppMapping.toSDKSetting(), this.leftAppMapping.toSDKSetting());
    }

    @Override
    public String toString() {
        // Gson serializes the fields by reflection, so the output includes the timestamp and all
        // four nested mappings.
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The timestamp goes first, then each slot mapping, and flags i is passed on to every
        // nested writeParcelable.
        parcel.writeLong(this.timeStamp);
        parcel.writeParcelable(this.topAppMapping, i);
        parcel.writeParcelable(this.bottomAppMapping, i);
        parcel.writeParcelable(this.leftAppMapping, i);
        parcel.writeParcelable(this.rightAppMapping, i);
    }

}
