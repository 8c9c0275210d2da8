/*
 * Ties WatchAppId.DIAGNOSTICS to WatchApp in every constructor, either by itself or together with
 * a ButtonEvent, while WatchApp keeps the state and handles parceling. Creator.createFromParcel
 * reaches the private Parcel constructor through the public marker one, and WatchApp restores the
 * fields from the parcel. newArray just allocates a typed array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DiagnosticsWatchApp extends WatchApp {

    public DiagnosticsWatchApp() {
        super(WatchAppId.DIAGNOSTICS);
    }

    public DiagnosticsWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.DIAGNOSTICS, buttonEvent);
    }

    private DiagnosticsWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker argument is ignored; Creator supplies null.
     */
    public DiagnosticsWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<DiagnosticsWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public DiagnosticsWatchApp createFromParcel(Parcel parcel) {
            return new DiagnosticsWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public DiagnosticsWatchApp[] newArray(int size) {
            return new DiagnosticsWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
