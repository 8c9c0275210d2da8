/*
 * Ties WatchAppId.TIMER to WatchApp in every constructor, alone or with a ButtonEvent, and leaves
 * the state and parceling to WatchApp. Creator.createFromParcel calls the public marker
 * constructor, which forwards to the private Parcel constructor so that WatchApp can restore its
 * fields. newArray allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimerWatchApp extends WatchApp {

    public TimerWatchApp() {
        super(WatchAppId.TIMER);
    }

    public TimerWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.TIMER, buttonEvent);
    }

    private TimerWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker is unused; Creator passes null.
     */
    public TimerWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<TimerWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public TimerWatchApp createFromParcel(Parcel parcel) {
            return new TimerWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public TimerWatchApp[] newArray(int size) {
            return new TimerWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
