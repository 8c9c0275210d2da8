/*
 * Builds an ActivitySummary for one calendar day from day totals and a step list. The timestamp
 * argument is treated as a time zone ID, and the summary records that zone's daylight-saving
 * offset on the given date.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class ActivitySummaryFactory {
    private static final String TAG = "gaf";

    public static ActivitySummary createActivitySummary(DateTime intendedDate, double movementInSteps, double calories, double distanceInMeters, int sleepInMinutes, List<Integer> steps, String timestamp) {
        TimeZone timezone = TimeZone.getTimeZone(timestamp);
        // getTimeZone returns GMT for an ID it does not recognise, so a mismatched ID marks the
        // string as unknown and the device default zone is used instead. For example,
        // "Nowhere/City" resolves to "GMT", whose ID differs, so the default is used.
        if (timezone == null || !timezone.getID().equals(timestamp)) {
            timezone = TimeZone.getDefault();
        }
        int year = intendedDate.getYear();
        int month = intendedDate.getMonthOfYear();
        int day = intendedDate.getDayOfMonth();
        // The offset is getDSTSavings in milliseconds only when the date falls in daylight time,
        // otherwise 0. The last three arguments are fixed zeros.
        return new ActivitySummary(year, month, day, timezone.getID(), Integer.valueOf(timezone.inDaylightTime(intendedDate.toDate()) ? timezone.getDSTSavings() : 0), movementInSteps, calories, distanceInMeters, steps, sleepInMinutes, 0, 0, 0);
    }
}
