/*
 * Maps the notification panel watch app slot to the SDK's NotificationPanelWatchApp. Its hash and
 * its parcel data come only from the mapping type.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.watchapp.NotificationPanelWatchApp;
import com.solrerio.blesdk.device.data.watchapp.WatchApp;

public final class NotificationPanelWatchAppMapping extends WatchAppMapping {
    /**
     * The hash is the type number as text, so all notification panel mappings are interchangeable
     * when settings are compared.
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
        return new NotificationPanelWatchApp();
    }

    public NotificationPanelWatchAppMapping() {
        super(WatchAppMappingType.INSTANCE.getNOTIFICATION_PANEL());
    }

    public NotificationPanelWatchAppMapping(Parcel parcel) {
        super(parcel);
    }
}
