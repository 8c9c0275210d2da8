/*
 * Describes the workout watch app as a WatchApp fixed to WatchAppId.WORKOUT. It can be built with
 * a given button event, with none so WatchApp supplies its default, or from a Parcel through
 * CREATOR. It adds no fields, so all parcel reading is left to the WatchApp parcel constructor.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkoutWatchApp extends WatchApp {

    public WorkoutWatchApp() {
        // No button event given; mask 2 makes WatchApp use its default one
        super(WatchAppId.WORKOUT, null, 2, null);
    }

    private WorkoutWatchApp(Parcel parcel) {
        super(parcel);
    }

    /**
     * Public bridge so Creator can reach the private parcel constructor; the marker is ignored and
     * callers pass null.
     */
    public WorkoutWatchApp(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public WorkoutWatchApp(ButtonEvent buttonEvent) {
        super(WatchAppId.WORKOUT, buttonEvent);
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<WorkoutWatchApp> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public WorkoutWatchApp fromParcel(Parcel parcel) {
            return new WorkoutWatchApp(parcel, null);
        }

        @Override
        public WorkoutWatchApp createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public WorkoutWatchApp[] createArray(int i) {
            return new WorkoutWatchApp[i];
        }

        @Override
        public WorkoutWatchApp[] newArray(int i) {
            return createArray(i);
        }
    }
}
