/*
 * Maps the stopwatch watch app slot to the SDK's StopWatchWatchApp. It carries no state beyond the
 * base mapping type.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.StopWatchWatchApp;
import com.solrerio.blesdk.device.data.watchapp.WatchApp;

public final class StopWatchWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so settings equality only sees that a stopwatch
     * occupies the slot.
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
        return new StopWatchWatchApp();
    }

    public StopWatchWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getSTOP_WATCH());
    }

    public StopWatchWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
