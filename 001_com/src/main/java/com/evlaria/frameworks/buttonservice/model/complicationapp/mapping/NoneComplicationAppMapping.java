/*
 * Maps an empty complication slot. It has no data past its type, so its hash is just the getMType
 * text, and toSDKSetting returns a new EmptyComplication that the SDK receives for that slot.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.complication.Complication;
import com.solrerio.blesdk.device.data.complication.EmptyComplication;
import kotlin.jvm.internal.Intrinsics;

public final class NoneComplicationAppMapping extends ComplicationAppMapping {

    public NoneComplicationAppMapping() {
        super(ComplicationAppMappingType.INSTANCE.getEMPTY_TYPE());
    }

    public NoneComplicationAppMapping(Parcel parcel) {
        super(parcel);
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    }

    /**
     * Every empty mapping yields the same hash, so empty slots compare equal across settings.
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
        return new EmptyComplication();
    }
}
