/*
 * Maps the weather choice for a complication slot. The hash is only the getMType text, and
 * toSDKSetting returns a new WeatherComplication with no extra data.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.complication.Complication;
import com.solrerio.blesdk.device.data.complication.WeatherComplication;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherComplicationAppMapping extends ComplicationAppMapping {
    /**
     * Only this class can call this constructor, and it hands the whole parcel to the base-class
     * constructor.
     */
    private WeatherComplicationAppMapping(Parcel parcel) {
        super(parcel);
    }

    public WeatherComplicationAppMapping() {
        super(ComplicationAppMappingType.INSTANCE.getWEATHER_TYPE());
    }

    /**
     * All weather mappings share one hash, so they compare equal inside settings.
     */
    @Override
    public String getHash() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMType());
        String hash = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(hash, "builder.toString()");
        return hash;
    }

    @Override
    public Complication toSDKSetting() {
        return new WeatherComplication();
    }
}
