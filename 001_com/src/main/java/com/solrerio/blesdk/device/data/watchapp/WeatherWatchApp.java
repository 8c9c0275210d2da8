/*
 * Ties WatchAppId.WEATHER to WatchApp in every constructor, alone or with a ButtonEvent, and
 * leaves the state and parceling to WatchApp. Creator.createFromParcel calls the public marker
 * constructor, which forwards to the private Parcel constructor so that WatchApp can restore its
 * fields. newArray allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeatherWatchApp extends WatchApp {

    public WeatherWatchApp() {
        super(WatchAppId.WEATHER);
    }

    public WeatherWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.WEATHER, buttonEvent);
    }

    private WeatherWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker argument is unused; Creator passes null.
     */
    public WeatherWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<WeatherWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public WeatherWatchApp createFromParcel(Parcel parcel) {
            return new WeatherWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public WeatherWatchApp[] newArray(int size) {
            return new WeatherWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
