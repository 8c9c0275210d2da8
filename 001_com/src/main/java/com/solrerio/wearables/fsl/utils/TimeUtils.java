/*
 * Both methods copy the date into a fresh Calendar and overwrite its time-of-day fields, leaving
 * the argument unchanged.
 */
package com.solrerio.wearables.fsl.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Bounds of a day in the default time zone.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A time of 14:35:10.250 becomes 00:00:00.000 on the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // With 999 this is the day's last millisecond, so the range from getStartOfDay to here,
        // both ends included, covers the whole day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
