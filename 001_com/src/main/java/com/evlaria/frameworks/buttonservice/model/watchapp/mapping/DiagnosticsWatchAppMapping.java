/*
 * Maps the diagnostics watch app slot to the SDK's DiagnosticsWatchApp. Its identity is nothing
 * more than its mapping type number.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.DiagnosticsWatchApp;
import com.solrerio.blesdk.device.data.watchapp.WatchApp;

public final class DiagnosticsWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is just the mapping type number as text, so every diagnostics mapping has the same
     * hash.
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
        return new DiagnosticsWatchApp();
    }

    public DiagnosticsWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getDIAGNOTICS());
    }

    /**
     * The base class reads everything from the Parcel, because this class adds no fields of its
     * own.
     */
    public DiagnosticsWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
