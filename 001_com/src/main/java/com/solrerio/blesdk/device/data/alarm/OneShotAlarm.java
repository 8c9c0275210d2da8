/*
 * Models an alarm that fires once at a given hour and minute on at most one weekday. It can be
 * built from hour, minute and a day, or from a Parcel through CREATOR. The day is kept in two
 * places: as a one-element Weekday set handed to Alarm, and as the dayOfWeek field that
 * getDayOfWeek returns. When no day is given, the set holds every Weekday constant. Rebuilding
 * from a Parcel turns that full set, or an empty one, back into a null day.
 */
package com.solrerio.blesdk.device.data.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.enumerate.Weekday;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class OneShotAlarm extends Alarm implements Parcelable {

    public static final OneShotAlarmCreator CREATOR = new OneShotAlarmCreator(null);
    /**
     * Null means no single day was chosen. Otherwise it is the same day that sits alone in the
     * weekday set held by Alarm.
     */
    private final Weekday dayOfWeek;

    public OneShotAlarm(byte hour, byte minute, Weekday weekday) throws IllegalArgumentException {
        // Example: OneShotAlarm(7, 30, MONDAY) hands {MONDAY} to Alarm, while a null weekday hands
        // over every Weekday constant. Of the three flags, only the first differs from
        // RepeatedAlarm, and it is false here.
        super(hour, minute, CREATOR.weekdaySetOf(weekday), false, false, true);
        this.dayOfWeek = weekday;
    }

    private OneShotAlarm(Parcel parcel) {
        super(parcel);
        Weekday weekday;
        Set<Weekday> daysOfWeek = getDaysOfWeek$blesdk_productionRelease();
        // A set holding every weekday stands for no single chosen day.
        if (!daysOfWeek.isEmpty() && daysOfWeek.size() != Weekday.values().length) {
            // For a set built by the public constructor, this is its only day. If a parcelled set
            // holds several days but not all of them, the last one in iteration order wins.
            weekday = (Weekday) CollectionsKt.last((Iterable) daysOfWeek);
        } else {
            weekday = null;
        }
        this.dayOfWeek = weekday;
    }

    public /* synthetic */ OneShotAlarm(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public final Weekday getDayOfWeek() {
        return this.dayOfWeek;
    }

    public static final class OneShotAlarmCreator implements Parcelable.Creator<OneShotAlarm> {
        private OneShotAlarmCreator() {
        }

        public /* synthetic */ OneShotAlarmCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * LinkedHashSet keeps insertion order, so the all-days set lists the days in Weekday
         * declaration order. The Parcel constructor later tests this set's size against
         * Weekday.values().
         */
        private final LinkedHashSet<Weekday> weekdaySetOf(Weekday weekday) {
            LinkedHashSet<Weekday> linkedHashSet = new LinkedHashSet<>();
            if (weekday == null) {
                CollectionsKt.addAll((Collection) linkedHashSet, Weekday.values());
            } else {
                linkedHashSet.add(weekday);
            }
            return linkedHashSet;
        }

        public OneShotAlarm createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new OneShotAlarm(parcel, (DefaultConstructorMarker) null);
        }
        
        public OneShotAlarm[] newArray(int i) {
            return new OneShotAlarm[i];
        }
    }
}
