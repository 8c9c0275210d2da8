/*
 * Models a one-shot alarm at an hour and minute that applies to a single weekday or, when no day
 * is given, to every weekday. The direct constructor turns the optional day into a weekday set
 * through the Creator's toWeekdaySet and passes that set to Alarm. The parcel constructor lets
 * Alarm read the set back and then derives dayOfWeek from it, so the stored set and dayOfWeek
 * agree on both paths.
 */
package com.solrerio.blesdk.device.data.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.enumerate.Weekday;
import com.solrerio.blesdk.obfuscated.CollectionJoiner;
import com.solrerio.blesdk.obfuscated.CollectionUtils3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

public final class OneShotAlarm extends Alarm implements Parcelable {

    /**
     * Null when the alarm covers every weekday; otherwise the one day held in the inherited
     * weekday set.
     */
    public final Weekday dayOfWeek;

    /**
     * @param dayOfWeek (optional) if dayOfWeek is not set, the alarm uses every day of the week; if it is set, only that day
     */
    public OneShotAlarm(byte hour, byte minute, Weekday dayOfWeek) throws IllegalArgumentException {
        // The set is built through the static CREATOR because it must exist before super runs; a
        // null dayOfWeek yields a set of all Weekday values.
        super(hour, minute, CREATOR.toWeekdaySet(dayOfWeek), false, false, true);

        this.dayOfWeek = dayOfWeek;
    }

    public OneShotAlarm(Parcel parcel) {
        super(parcel);

        // An empty set or a set holding every Weekday value maps back to null, so an all-days
        // alarm survives parcelling as null. Any other set is taken to hold one day, which
        // CollectionJoiner.single extracts.
        this.dayOfWeek = getDaysOfWeek$blesdk_productionRelease().isEmpty() ||
                getDaysOfWeek$blesdk_productionRelease().size() == Weekday.values().length ?
                null : CollectionJoiner.single(getDaysOfWeek$blesdk_productionRelease());
    }

    /**
     * The marker argument is ignored; it only gives this constructor a distinct signature for the
     * Creator.
     */
    public OneShotAlarm(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final Creator CREATOR = new Creator(null);

    public final Weekday getDayOfWeek() {
        return this.dayOfWeek;
    }

    /**
     * Parcelable Implementation
     */
    public static final class Creator implements Parcelable.Creator<OneShotAlarm> {

        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public OneShotAlarm createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new OneShotAlarm(parcel, null);
        }

        @Override
        public OneShotAlarm[] newArray(int size) {
            return new OneShotAlarm[size];
        }

        /**
         * Returns an insertion-ordered set: for null, all Weekday values in declaration order;
         * otherwise a one-element set holding the given day.
         */
        public final LinkedHashSet<Weekday> toWeekdaySet(Weekday dayOfWeek) {
            LinkedHashSet<Weekday> linkedHashSet = new LinkedHashSet<>();
            if (dayOfWeek == null) {
                CollectionUtils3.addAll(linkedHashSet, Weekday.values());
            } else {
                linkedHashSet.add(dayOfWeek);
            }
            return linkedHashSet;
        }
    }
}
