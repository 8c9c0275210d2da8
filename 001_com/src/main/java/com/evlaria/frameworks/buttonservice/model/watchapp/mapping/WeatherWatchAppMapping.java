/*
 * Maps the weather watch app slot to the SDK's WeatherWatchApp. Its only identity is the base
 * mapping type, which also drives its hash.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.WatchApp;
import com.solrerio.blesdk.device.data.watchapp.WeatherWatchApp;

public final class WeatherWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so every weather mapping compares as identical in
     * settings.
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
        return new WeatherWatchApp();
    }

    public WeatherWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getWEATHER());
    }

    public WeatherWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
