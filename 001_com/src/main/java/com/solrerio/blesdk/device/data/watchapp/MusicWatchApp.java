/*
 * Ties WatchAppId.MUSIC to WatchApp in every constructor, alone or with a ButtonEvent, and leaves
 * the state and parceling to WatchApp. Creator.createFromParcel calls the public marker
 * constructor, which forwards to the private Parcel constructor so that WatchApp can restore its
 * fields. newArray allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MusicWatchApp extends WatchApp {

    public MusicWatchApp() {
        super(WatchAppId.MUSIC);
    }

    public MusicWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.MUSIC, buttonEvent);
    }

    private MusicWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker is unused; Creator passes null.
     */
    public MusicWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<MusicWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public MusicWatchApp createFromParcel(Parcel parcel) {
            return new MusicWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public MusicWatchApp[] newArray(int size) {
            return new MusicWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
