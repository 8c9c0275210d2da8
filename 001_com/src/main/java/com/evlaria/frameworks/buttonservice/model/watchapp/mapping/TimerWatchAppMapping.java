/*
 * Maps the timer watch app slot to the SDK's TimerWatchApp. It holds only the base mapping type,
 * which supplies both its hash and its parcel data.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.TimerWatchApp;
import com.solrerio.blesdk.device.data.watchapp.WatchApp;

public final class TimerWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so every timer mapping hashes the same.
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
        return new TimerWatchApp();
    }

    public TimerWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getTIMER());
    }

    public TimerWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
