/*
 * Ties WatchAppId.ASSISTANT to WatchApp in every constructor, either alone or with a ButtonEvent,
 * and leaves storing and parceling to WatchApp. Creator.createFromParcel goes through the public
 * marker constructor to the private Parcel one, which hands the parcel to WatchApp to restore its
 * fields. newArray only allocates an array of nulls.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AssistantWatchApp extends WatchApp {

    public AssistantWatchApp() {
        super(WatchAppId.ASSISTANT);
    }

    public AssistantWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.ASSISTANT, buttonEvent);
    }

    private AssistantWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * The marker is never read; Creator passes null.
     */
    public AssistantWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<AssistantWatchApp> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public AssistantWatchApp createFromParcel(Parcel parcel) {
            return new AssistantWatchApp(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public AssistantWatchApp[] newArray(int size) {
            return new AssistantWatchApp[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
