/*
 * Ties WatchAppId.WELLNESS to WatchApp in every constructor, either alone or with a ButtonEvent,
 * and leaves storing and parceling to WatchApp. Creator.createFromParcel goes through the public
 * marker constructor to the private Parcel one, which hands the parcel to WatchApp to restore its
 * fields. newArray only allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WellnessWatchApp extends WatchApp {

    public WellnessWatchApp() {
        super(WatchAppId.WELLNESS);
    }

    public WellnessWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.WELLNESS, buttonEvent);
    }

    private WellnessWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker is never read; Creator passes null.
     */
    public WellnessWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<WellnessWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public WellnessWatchApp createFromParcel(Parcel parcel) {
            return new WellnessWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public WellnessWatchApp[] newArray(int size) {
            return new WellnessWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
