/*
 * FirmwareData built from three empty strings, or rebuilt from a Parcel by the parent.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;

public final class SkipFirmwareData extends FirmwareData {
    public SkipFirmwareData(Parcel parcel) {
        super(parcel);
    }

    public SkipFirmwareData() {
        super("", "", "");
    }
}
