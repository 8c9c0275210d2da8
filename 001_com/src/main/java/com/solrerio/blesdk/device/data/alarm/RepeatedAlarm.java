/*
 * Models an alarm that repeats on a set of weekdays chosen by the caller. It is built from hour,
 * minute and that set, or from a Parcel through CREATOR. Both paths pass the data to Alarm first
 * and then call validateDaysOfWeek. An empty weekday set therefore makes construction throw, so no
 * instance escapes with one.
 */
package com.solrerio.blesdk.device.data.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.enumerate.Weekday;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class RepeatedAlarm extends Alarm {

    public static final RepeatedAlarmCreator CREATOR = new RepeatedAlarmCreator(null);

    public RepeatedAlarm(byte b, byte b2, Set<? extends Weekday> set) {
        // A null set fails the parameter check before Alarm sees it. The first flag is true here,
        // where OneShotAlarm passes false.
        super(b, b2, checkParameter(set, "daysOfWeek"), true, false, true);
        validateDaysOfWeek();
    }

    private RepeatedAlarm(Parcel parcel) {
        super(parcel);
        // Parcelled data gets the same emptiness check as the public constructor. A Parcel that
        // carries no days throws IllegalArgumentException.
        validateDaysOfWeek();
    }

    public /* synthetic */ RepeatedAlarm(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    public final Set<Weekday> getDaysOfWeek() {
        // Returns whatever Alarm holds; the constructors guarantee it was non-empty when the
        // object was built.
        return getDaysOfWeek$blesdk_productionRelease();
    }

    private final void validateDaysOfWeek() throws IllegalArgumentException {
        if (getDaysOfWeek$blesdk_productionRelease().isEmpty()) {
            throw new IllegalArgumentException("Day Of Week must not be empty.");
        }
    }

    public static final class RepeatedAlarmCreator implements Parcelable.Creator<RepeatedAlarm> {
        private RepeatedAlarmCreator() {
        }

        public /* synthetic */ RepeatedAlarmCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public RepeatedAlarm createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new RepeatedAlarm(parcel, (DefaultConstructorMarker) null);
        }

        public RepeatedAlarm[] newArray(int i) {
            return new RepeatedAlarm[i];
        }
    }
}
