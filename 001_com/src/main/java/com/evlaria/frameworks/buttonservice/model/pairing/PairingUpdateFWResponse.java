/*
 * Carries the firmware data for a firmware update as one kind of pairing response that can cross
 * process boundaries in a Parcel. The superclass's parcel fields always come before firmwareData,
 * on both the write side and the read side.
 */
package com.evlaria.frameworks.buttonservice.model.pairing;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.frameworks.buttonservice.model.FirmwareData;

/**
 * Pairing response that carries the firmware data for a firmware update.
 */
public final class PairingUpdateFWResponse extends PairingResponse {
    private final FirmwareData firmwareData;

    /**
     * Writes the superclass fields first and then firmwareData, the same order the Parcel
     * constructor reads them back in.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.firmwareData, flags);
    }

    public PairingUpdateFWResponse(FirmwareData firmwareData) {
        this.firmwareData = firmwareData;
    }

    public final FirmwareData getFirmwareData() {
        return this.firmwareData;
    }

    public PairingUpdateFWResponse(Parcel parcel) {
        super(parcel);
        // Uses FirmwareData's class loader so the concrete parcelable class can be resolved when
        // it is read.
        Parcelable parcelable = parcel.readParcelable(FirmwareData.class.getClassLoader());
        this.firmwareData = (FirmwareData) parcelable;
    }
}
