/*
 * Ties WatchAppId.NOTIFICATIONS_PANEL to WatchApp in every constructor, either alone or with a
 * ButtonEvent, and leaves the stored state and parceling to WatchApp. Creator.createFromParcel
 * goes through the public marker constructor to the private Parcel one, which lets WatchApp
 * restore its fields from the parcel. newArray only allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationPanelWatchApp extends WatchApp {

    public NotificationPanelWatchApp() {
        super(WatchAppId.NOTIFICATIONS_PANEL);
    }

    public NotificationPanelWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.NOTIFICATIONS_PANEL, buttonEvent);
    }

    private NotificationPanelWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker is never read; Creator passes null for it.
     */
    public NotificationPanelWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<NotificationPanelWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public NotificationPanelWatchApp createFromParcel(Parcel parcel) {
            return new NotificationPanelWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public NotificationPanelWatchApp[] newArray(int size) {
            return new NotificationPanelWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
