/*
 * FirmwareData subtype built either from three empty strings or from a Parcel that is null-checked
 * before the superclass reads it.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyFirmwareData extends FirmwareData {
    public EmptyFirmwareData() {
        super("", "", "");
    }

    public EmptyFirmwareData(Parcel parcel) {
        // The check is wrapped in a call because nothing may run before super.
        super(checkParcel(parcel));
    }

    // Validates the argument before it reaches the superclass constructor.
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        return parcel;
    }
}
