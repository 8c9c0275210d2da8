/*
 * Maps the workout watch app slot to the SDK's WorkoutWatchApp. It stores nothing beyond the base
 * mapping type used for its hash.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.WatchApp;
import com.solrerio.blesdk.device.data.watchapp.WorkoutWatchApp;

public final class WorkoutWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so every workout mapping contributes the same part to
     * the settings hash.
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
        return new WorkoutWatchApp();
    }

    public WorkoutWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getWORK_OUT());
    }

    public WorkoutWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
