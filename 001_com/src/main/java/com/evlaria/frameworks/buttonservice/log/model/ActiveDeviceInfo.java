/*
 * Carries a device serial, a model and a firmware version across Android Parcels. writeToParcel
 * writes the three strings in the order serial, model, firmware, and the Parcel constructor reads
 * them back in that same order, so the two must change together. The serial and the firmware
 * version can be replaced after construction through setters that reject null, while the model is
 * fixed.
 */
package com.evlaria.frameworks.buttonservice.log.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveDeviceInfo implements Parcelable {

    /**
     * This is the Parcelable.Creator that Android uses to rebuild instances, and it is built once
     * through the marker constructor.
     */
    public static final com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo.CREATOR CREATOR = new CREATOR(null);

    private final java.lang.String deviceModel;

    private java.lang.String deviceSerial;

    private java.lang.String fwVersion;

    public static final class CREATOR implements Parcelable.Creator<com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo> {

        private CREATOR() {
        }

        /**
         * Ignores the marker and delegates to the private constructor, which lets the static field
         * be created outside the nested class.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @java.lang.Override
        public com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ActiveDeviceInfo(parcel);
        }

        @java.lang.Override
        public com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo[] newArray(int size) {
            // Returns an array of nulls with the requested length.
            return new ActiveDeviceInfo[size];
        }
    }

    public final java.lang.String getDeviceModel() {
        return this.deviceModel;
    }

    public final java.lang.String getDeviceSerial() {
        return this.deviceSerial;
    }

    public final java.lang.String getFwVersion() {
        return this.fwVersion;
    }

    public final void setDeviceSerial(java.lang.String deviceSerial) {
        Intrinsics.checkNotNullParameter(deviceSerial, "<set-?>");
        this.deviceSerial = deviceSerial;
    }

    public final void setFwVersion(java.lang.String fwVersion) {
        Intrinsics.checkNotNullParameter(fwVersion, "<set-?>");
        this.fwVersion = fwVersion;
    }

    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter order is serial, model, firmware, which matches the parcel order rather than
     * the order in which the fields are declared.
     */
    public ActiveDeviceInfo(java.lang.String deviceSerial, java.lang.String deviceModel,
            java.lang.String fwVersion) {
        super();
        Intrinsics.checkNotNullParameter(deviceSerial, "deviceSerial");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(fwVersion, "fwVersion");
        this.deviceSerial = deviceSerial;
        this.deviceModel = deviceModel;
        this.fwVersion = fwVersion;
    }

    public ActiveDeviceInfo(Parcel parcel) {
        // Java evaluates these arguments left to right, so the first string read becomes the
        // serial, the second the model and the third the firmware version.
        this(orEmpty(checkParcel(parcel).readString()), orEmpty(parcel.readString()),
                orEmpty(parcel.readString()));
    }

    // Checks the parcel before any string is read from it.
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    // Missing strings are read as empty ones.
    private static java.lang.String orEmpty(java.lang.String value) {
        return value != null ? value : "";
    }

    @java.lang.Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.deviceSerial);
        parcel.writeString(this.deviceModel);
        parcel.writeString(this.fwVersion);
    }
}
