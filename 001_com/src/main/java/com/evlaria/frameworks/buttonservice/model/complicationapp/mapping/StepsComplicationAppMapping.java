/*
 * Maps the steps choice for a complication slot. It has no payload past its type, so getHash
 * returns only the getMType text, and toSDKSetting returns a new StepComplication on each call.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.complication.Complication;
import com.solrerio.blesdk.device.data.complication.StepComplication;
import kotlin.jvm.internal.Intrinsics;

public final class StepsComplicationAppMapping extends ComplicationAppMapping {

    public StepsComplicationAppMapping() {
        super(ComplicationAppMappingType.INSTANCE.getSTEPS_TYPE());
    }

    public StepsComplicationAppMapping(Parcel parcel) {
        super(parcel);
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    }

    /**
     * Every steps mapping hashes the same, so slots holding steps compare equal.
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
        return new StepComplication();
    }
}
