/*
 * Ties WatchAppId.EMPTY to WatchApp in every constructor, alone or with a ButtonEvent, and leaves
 * the state and parceling to WatchApp. Creator.createFromParcel calls the public marker
 * constructor, which forwards to the private Parcel constructor so that WatchApp can restore its
 * fields. newArray allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyWatchApp extends WatchApp {

    public EmptyWatchApp() {
        super(WatchAppId.EMPTY);
    }

    public EmptyWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.EMPTY, buttonEvent);
    }

    private EmptyWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker is unused; Creator passes null.
     */
    public EmptyWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<EmptyWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public EmptyWatchApp createFromParcel(Parcel parcel) {
            return new EmptyWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public EmptyWatchApp[] newArray(int size) {
            return new EmptyWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
