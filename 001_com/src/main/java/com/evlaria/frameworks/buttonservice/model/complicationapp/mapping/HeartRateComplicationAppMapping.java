/*
 * Maps the heart-rate choice for a complication slot. It carries no data past its type, so getHash
 * returns only the getMType text, and toSDKSetting builds a new HeartRateComplication on each
 * call.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.complication.Complication;
import com.solrerio.blesdk.device.data.complication.HeartRateComplication;
import kotlin.jvm.internal.Intrinsics;

public final class HeartRateComplicationAppMapping extends ComplicationAppMapping {

    public HeartRateComplicationAppMapping() {
        super(ComplicationAppMappingType.INSTANCE.getHEART_RATE_TYPE());
    }

    public HeartRateComplicationAppMapping(Parcel parcel) {
        super(parcel);
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    }

    /**
     * Any two heart-rate mappings give the same hash and therefore count as the same slot content.
     */
    @Override
    public String getHash() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getMType());
        String sb = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb, "builder.toString()");
        return sb;
    }

    @Override
    public Complication toSDKSetting() {
        return new HeartRateComplication();
    }
}
