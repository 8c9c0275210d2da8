/*
 * Ties WatchAppId.STOP_WATCH to WatchApp in every constructor, either alone or with a ButtonEvent,
 * and leaves storing and parceling to WatchApp. Creator.createFromParcel goes through the public
 * marker constructor to the private Parcel one, which hands the parcel to WatchApp to restore its
 * fields. newArray only allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StopWatchWatchApp extends WatchApp {

    public StopWatchWatchApp() {
        super(WatchAppId.STOP_WATCH);
    }

    public StopWatchWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.STOP_WATCH, buttonEvent);
    }

    private StopWatchWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker is never read; Creator passes null.
     */
    public StopWatchWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<StopWatchWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public StopWatchWatchApp createFromParcel(Parcel parcel) {
            return new StopWatchWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public StopWatchWatchApp[] newArray(int size) {
            return new StopWatchWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
