/*
 * Maps a second-time-zone complication that carries a location name and an offset from UTC in
 * minutes. The hash and the parcel data both include these two values as well as the type.
 * toSDKSetting wraps them in a TimeZoneTwoComplicationDataConfig for the device SDK.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.complication.Complication;
import com.solrerio.blesdk.device.data.complication.TimeZoneTwoComplication;
import com.solrerio.blesdk.model.complication.config.data.TimeZoneTwoComplicationDataConfig;
import kotlin.jvm.internal.Intrinsics;

public final class SecondTimezoneComplicationAppMapping extends ComplicationAppMapping {
    /**
     * Non-null after construction: the public constructor checks it, and the Parcel constructor
     * rejects a null string.
     */
    private String location;
    /**
     * Signed minutes, for example -300 for five hours behind UTC, passed to the SDK unchanged.
     */
    private int utcOffsetInMinutes;

    public SecondTimezoneComplicationAppMapping(String location, int utcOffsetInMinutes) {
        super(ComplicationAppMappingType.INSTANCE.getTIMEZONE_2_TYPE());
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.location = location;
        this.utcOffsetInMinutes = utcOffsetInMinutes;
    }

    /**
     * After the base-class data, reads the location string and then the offset int, matching the
     * order writeToParcel uses.
     */
    public SecondTimezoneComplicationAppMapping(Parcel parcel) {
        super(parcel);
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        String readString = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(readString, "parcel.readString()");
        this.location = readString;
        this.utcOffsetInMinutes = parcel.readInt();
    }

    @Override
    public String getHash() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getMType());
        stringBuilder.append(":");
        stringBuilder.append(this.location);
        stringBuilder.append(":");
        stringBuilder.append(this.utcOffsetInMinutes);
        String sb = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb, "builder.toString()");
        return sb;
    }

    @Override
    public Complication toSDKSetting() {
        return new TimeZoneTwoComplication(new TimeZoneTwoComplicationDataConfig(this.location, this.utcOffsetInMinutes));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The base fields are written first so the Parcel constructor can pass the parcel to super
        // before reading the two extra fields.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.location);
        parcel.writeInt(this.utcOffsetInMinutes);
    }
}
