/*
 * Holds a device alarm as an hour, a minute, a repeat flag and a set of weekdays, and turns it
 * into the BLE SDK's alarm types. getAlarmDaysAsInt packs the days into a bit mask. toSDKV2Setting
 * builds a one-shot alarm when no day, or a single non-repeating day, is set, and a repeated alarm
 * when the repeat flag is on, mapping each day through convertCalendarDayToSDKV2Day. A
 * non-repeating setting with more than one day produces no alarm, only a logged error.
 */
package com.evlaria.frameworks.buttonservice.model.alarm;

import com.solrerio.blesdk.device.data.alarm.Alarm;
import com.solrerio.blesdk.device.data.alarm.OneShotAlarm;
import com.solrerio.blesdk.device.data.alarm.RepeatedAlarm;
import com.solrerio.blesdk.device.data.enumerate.Weekday;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class AlarmSetting {

    private static final String TAG = AlarmSetting.class.getName();

    public static final Companion Companion = new Companion(null);

    /**
     * This is the very set passed to the constructor, and getAlarmDays hands it out as is, so
     * changes made through either reference change this setting. It may be null, which both the
     * bit mask and the SDK conversion treat as no days.
     */
    private final HashSet<AlarmDay> alarmDays;
    private final int hour;
    private final int minute;
    private final boolean isRepeat;

    public enum AlarmDay {
        /**
         * Values run from 1 for Sunday to 7 for Saturday, and getAlarmDaysAsInt uses each value
         * minus one as a bit position.
         */
        SUNDAY(1),
        MONDAY(2),
        TUESDAY(3),
        WEDNESDAY(4),
        THURSDAY(5),
        FRIDAY(6),
        SATURDAY(7);

        private final int value;

        AlarmDay(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public AlarmSetting(int hour, int minute, boolean isRepeat, HashSet<AlarmDay> alarmDays) {
        this.hour = hour;
        this.minute = minute;
        this.isRepeat = isRepeat;
        this.alarmDays = alarmDays;
    }

    public final HashSet<AlarmDay> getAlarmDays() {
        return this.alarmDays;
    }

    public final int getAlarmDaysAsInt() {
        HashSet<AlarmDay> days = this.alarmDays;
        int result = 0;
        if (days == null) {
            return 0;
        }
        Iterator<AlarmDay> it = days.iterator();
        while (it.hasNext()) {
            // Each day sets bit value-1, so Sunday is bit 0 and Saturday is bit 6; for Monday and
            // Wednesday the result is (1<<1)|(1<<3) = 2|8 = 10.
            result = result | (1 << (it.next().getValue() - 1));
        }
        return result;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getMinute() {
        return this.minute;
    }

    public final boolean isRepeat() {
        return this.isRepeat;
    }

    /**
     * With no days and no repeat, toSDKV2Setting turns this into a one-shot alarm with no weekday.
     */
    public AlarmSetting(int hour, int minute) {
        this(hour, minute, false, new HashSet());
    }

    public final Alarm toSDKV2Setting() {
        HashSet<AlarmDay> days = this.alarmDays;
        Alarm alarm = null;
        if (days == null) {
            // The byte casts keep only the low eight bits of the hour and minute, so values above
            // 127 wrap to negative numbers.
            return new OneShotAlarm((byte) this.hour, (byte) this.minute, null);
        }
        if (days.isEmpty()) {
            alarm = new OneShotAlarm((byte) this.hour, (byte) this.minute, null);
        } else if (!this.isRepeat) {
            // A non-repeating alarm may only target a single day
            if (this.alarmDays.size() > 1) {
                // More than one day without repeat is logged along with the whole setting through
                // toString, and alarm stays null, so the caller receives null.
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = TAG;
                Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
                StringBuilder sb = new StringBuilder();
                sb.append(".toSDKV2Setting(), the alarm setting is wrong format, alarmSetting=");
                sb.append(this);
                local.e(tag, sb.toString());
            } else {
                byte hourByte = (byte) this.hour;
                byte minuteByte = (byte) this.minute;
                HashSet<AlarmDay> daySet = this.alarmDays;
                // Empty sets were handled earlier, so exactly one day remains here, and its single
                // element is mapped to the SDK weekday.
                alarm = new OneShotAlarm(hourByte, minuteByte, !daySet.isEmpty() ? convertCalendarDayToSDKV2Day((AlarmDay) CollectionsKt.toList(daySet).get(0)) : null);
            }
        } else {
            Iterable<AlarmDay> iterable = this.alarmDays;
            // Collects the mapped weekdays in a list sized to the set, then turns the list into a
            // set for RepeatedAlarm. No duplicates can arise, because each AlarmDay maps to a
            // distinct Weekday.
            Collection<Weekday> weekdays = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                weekdays.add(convertCalendarDayToSDKV2Day((AlarmDay) it.next()));
            }
            alarm = new RepeatedAlarm((byte) this.hour, (byte) this.minute, CollectionsKt.toSet((List) weekdays));
        }
        return alarm;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AlarmSetting{alarmHour=");
        sb.append(this.hour);
        sb.append(", alarmMinute=");
        sb.append(this.minute);
        sb.append(", alarmDays=");
        sb.append(this.alarmDays);
        sb.append(", alarmRepeat=");
        sb.append(this.isRepeat);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Maps each day to the SDK weekday of the same name; a null element in alarmDays would make
     * the switch throw NullPointerException.
     */
    private final Weekday convertCalendarDayToSDKV2Day(AlarmDay alarmDay) {
        switch (alarmDay) {
            case SUNDAY:
                return Weekday.SUNDAY;
            case MONDAY:
                return Weekday.MONDAY;
            case TUESDAY:
                return Weekday.TUESDAY;
            case WEDNESDAY:
                return Weekday.WEDNESDAY;
            case THURSDAY:
                return Weekday.THURSDAY;
            case FRIDAY:
                return Weekday.FRIDAY;
            case SATURDAY:
                return Weekday.SATURDAY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
