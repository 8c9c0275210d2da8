/*
 * Represents an empty watch app slot and converts it to the SDK's EmptyWatchApp. It is identified
 * only by the EMPTY mapping type.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.EmptyWatchApp;
import com.solrerio.blesdk.device.data.watchapp.WatchApp;

public final class NoneWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so it carries no data beyond the fact that the slot is
     * empty.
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
        return new EmptyWatchApp();
    }

    public NoneWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getEMPTY());
    }

    public NoneWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
