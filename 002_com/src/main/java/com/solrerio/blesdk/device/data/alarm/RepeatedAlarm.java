/*
 * Models an alarm that repeats on a chosen set of weekdays. Both constructors let Alarm store the
 * set first and then check the stored set. An empty set therefore fails with
 * IllegalArgumentException whether the object is built directly or read from a Parcel.
 */
package com.solrerio.blesdk.device.data.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.enumerate.Weekday;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class RepeatedAlarm extends Alarm {
    /**
     * @throws IllegalArgumentException If daysOfWeek is empty
     */
    public RepeatedAlarm(byte hour, byte minute, Set<? extends Weekday> daysOfWeek) {
        // checkParameter sits inside the super argument list, so a null daysOfWeek fails before
        // Alarm ever receives it.
        super(hour, minute, checkParameter(daysOfWeek, "daysOfWeek"), true, false, true);

        // The emptiness check reads the set stored by Alarm, so it can only run after super has
        // returned.
        validateDaysOfWeek();
    }

    public RepeatedAlarm(Parcel parcel) {
        super(parcel);

        // Parcelled data goes through the same check, so a parcel carrying no days throws here
        // instead of producing a repeating alarm with no days.
        validateDaysOfWeek();
    }

    public RepeatedAlarm(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    // Non-null parameter check that has to run before the super constructor
    private static <T> T checkParameter(T value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
        return value;
    }

    /**
     * Checks only for emptiness; duplicates cannot arise because the value is a Set.
     */
    private final void validateDaysOfWeek() throws IllegalArgumentException {
        if (this.getDaysOfWeek$blesdk_productionRelease().isEmpty()) {
            throw new IllegalArgumentException("Day Of Week must not be empty.");
        }
    }

    public static final Creator CREATOR = new Creator(null);

    /**
     * Exposes the set held by Alarm under a public name.
     */
    public final Set<Weekday> getDaysOfWeek() {
        return this.getDaysOfWeek$blesdk_productionRelease();
    }

    /**
     * Parcelable Implementation
     */
    public static final class Creator implements Parcelable.Creator<RepeatedAlarm> {

        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public RepeatedAlarm createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new RepeatedAlarm(parcel, null);
        }

        @Override
        public RepeatedAlarm[] newArray(int size) {
            return new RepeatedAlarm[size];
        }
    }
}
