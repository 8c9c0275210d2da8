/*
 * Device subtype that can be written to an Android Parcel, rebuilt from one, and sorted by signal
 * strength. The Parcel constructor reads serial, name, MAC address and rssi in the same order that
 * writeToParcel writes them, so the two must change together. The companion clone builds one from
 * a ScannedDevice and carries over every field except its scan time.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShineDevice extends Device implements Parcelable, Comparable<Object> {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<ShineDevice> CREATOR = new Parcelable.Creator<ShineDevice>() {
        @Override
        public ShineDevice createFromParcel(Parcel parcel) {
            return new ShineDevice(parcel);
        }

        @Override
        public ShineDevice[] newArray(int size) {
            return new ShineDevice[size];
        }
    };

    public ShineDevice(Parcel parcel) {
        super();
        // Reads must follow the write order in writeToParcel; swapping two string reads would
        // silently mix up serial, name and address.
        this.serial = parcel.readString();
        this.name = parcel.readString();
        this.macAddress = parcel.readString();
        this.rssi = parcel.readInt();
    }

    // Stronger signal sorts first; anything that is not a ShineDevice sorts after.
    @Override
    public int compareTo(Object other) {
        if (!(other instanceof ShineDevice)) {
            return 1;
        }
        ShineDevice shineDevice = (ShineDevice) other;
        if (shineDevice.getRssi() == getRssi()) {
            return 0;
        }
        // Example: this rssi -40 against another device at -70 gives -1, so the stronger -40
        // device sorts first.
        return shineDevice.getRssi() > getRssi() ? 1 : -1;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serial);
        dest.writeString(this.name);
        dest.writeString(this.macAddress);
        dest.writeInt(this.rssi);
    }

    public ShineDevice(String serial, String name, String macAddress, int rssi) {
        super(serial, name, macAddress, rssi);
    }

    public static final class Companion {
        private Companion() {
        }

        public final ShineDevice clone(ScannedDevice device) {
            return new ShineDevice(device.getDeviceSerial(), device.getDeviceName(), device.getDeviceMACAddress(), device.getRssi());
        }
    }
}
