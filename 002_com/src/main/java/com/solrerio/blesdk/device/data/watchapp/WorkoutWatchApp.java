/*
 * Describes the workout watch app as a parcelable WatchApp. The no-argument and ButtonEvent
 * constructors fix the id to WatchAppId.WORKOUT, while the Parcel constructor and CREATOR rebuild
 * an instance from whatever the superclass wrote.
 */
package com.solrerio.blesdk.device.data.watchapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.watchapp.config.ButtonEvent;

public final class WorkoutWatchApp extends WatchApp {

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public final static WorkoutWatchApp.WorkoutWatchAppCreator CREATOR = new WorkoutWatchApp.WorkoutWatchAppCreator();

    public WorkoutWatchApp() {
        // mask 6: the second and third arguments take their default values
        super(WatchAppId.WORKOUT);
    }

    public WorkoutWatchApp(Parcel parcel) {
        super(parcel);
    }

    public WorkoutWatchApp(ButtonEvent buttonEvent) {
        // mask 4: the third argument takes its default value
        super(WatchAppId.WORKOUT, buttonEvent);
    }

    public final static class WorkoutWatchAppCreator implements Parcelable.Creator<WorkoutWatchApp> {

        @Override
        public WorkoutWatchApp createFromParcel(Parcel parcel) {
            return new WorkoutWatchApp(parcel);
        }

        @Override
        public WorkoutWatchApp[] newArray(int i) {
            return new WorkoutWatchApp[i];
        }
    }

}
