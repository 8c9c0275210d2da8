/*
 * Represents the active-minutes complication slot. The no-arg constructor fixes the base type to
 * the ACTIVE_MINUTES constant. The Parcel constructor restores only base state. toSDKSetting
 * returns a new SDK ActiveMinutesComplication on each call.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.complication.ActiveMinutesComplication;
import com.solrerio.blesdk.device.data.complication.Complication;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveMinutesComplicationAppMapping extends ComplicationAppMapping {
    public ActiveMinutesComplicationAppMapping() {
        super(ComplicationAppMappingType.INSTANCE.getACTIVE_MINUTES());
    }

    public ActiveMinutesComplicationAppMapping(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    @Override
    public String getHash() {
        // The hash is just the text of the type, so every instance of this class hashes the same,
        // and no other state affects it.
        StringBuilder builder = new StringBuilder();
        builder.append(getMType());
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "builder.toString()");
        return sb;
    }

    @Override
    public Complication toSDKSetting() {
        return new ActiveMinutesComplication();
    }
}
