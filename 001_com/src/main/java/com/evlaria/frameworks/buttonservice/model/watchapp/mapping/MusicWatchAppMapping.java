/*
 * Maps the music watch app slot to the SDK's MusicWatchApp. Its hash and its Parcel data both come
 * from the base mapping type alone.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.MusicWatchApp;
import com.solrerio.blesdk.device.data.watchapp.WatchApp;

public final class MusicWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so any two music mappings compare as the same inside
     * WatchAppMappingSettings.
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
        return new MusicWatchApp();
    }

    public MusicWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getMUSIC());
    }

    public MusicWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
