package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The firmware that a watch should run: its version, the device model it is for and the checksum
 * of its file. EmptyFirmwareData (none found) and SkipFirmwareData (no update wanted) are the
 * special cases that pairing checks for.
 */
public class FirmwareData implements Parcelable {
    private final String firmwareVersion;
    private final String deviceModel;
    private final String checkSum;
    private final boolean embedded;

    public FirmwareData(String firmwareVersion, String deviceModel, String checkSum) {
        this(firmwareVersion, deviceModel, checkSum, false);
    }

    /** embedded: the file ships inside the app rather than being downloaded. */
    public FirmwareData(String firmwareVersion, String deviceModel, String checkSum, boolean embedded) {
        this.firmwareVersion = firmwareVersion;
        this.deviceModel = deviceModel;
        this.checkSum = checkSum;
        this.embedded = embedded;
    }

    protected FirmwareData(Parcel parcel) {
        this.firmwareVersion = parcel.readString();
        this.deviceModel = parcel.readString();
        this.checkSum = parcel.readString();
        this.embedded = parcel.readInt() != 0;
    }

    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final String getCheckSum() {
        return checkSum;
    }

    public final boolean isEmbedded() {
        return embedded;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(firmwareVersion);
        parcel.writeString(deviceModel);
        parcel.writeString(checkSum);
        parcel.writeInt(embedded ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FirmwareData> CREATOR = new Parcelable.Creator<FirmwareData>() {
        @Override
        public FirmwareData createFromParcel(Parcel parcel) {
            return new FirmwareData(parcel);
        }

        @Override
        public FirmwareData[] newArray(int size) {
            return new FirmwareData[size];
        }
    };
}
