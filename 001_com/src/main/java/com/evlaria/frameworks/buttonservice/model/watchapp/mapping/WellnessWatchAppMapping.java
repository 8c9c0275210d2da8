/*
 * Maps the wellness dashboard watch app slot to the SDK's WellnessWatchApp. Its hash and its
 * parcel data both come solely from the base mapping type.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.WatchApp;
import com.solrerio.blesdk.device.data.watchapp.WellnessWatchApp;

public final class WellnessWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so wellness mappings differ from each other in nothing
     * that settings can detect.
     */
    @Override
    public String getHash() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMType());
        String hash = sb.toString();
        return hash;
    }

    @Override
    public WatchApp toSDKSetting() {
        return new WellnessWatchApp();
    }

    public WellnessWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getWELLNESS_DASHBOARD());
    }

    public WellnessWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
