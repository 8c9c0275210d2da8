/*
 * Tells a paging adapter how sleep summaries compare. Two rows are the same item when their sleep
 * days' dates fall on the same day, and the same content when the summaries are equal. A summary
 * without a sleep day contributes a null date, which is passed on to DateHelper.isSameDay
 * unchanged. Both overrides cast their arguments to SleepSummary.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.SleepSummary;
import com.portfolio.platform.data.model.room.sleep.MFSleepDay;

import java.util.Date;
import java.util.Objects;

public final class SleepSummaryDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameContent((SleepSummary) oldItem, (SleepSummary) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameDate((SleepSummary) oldItem, (SleepSummary) newItem);
    }

    public boolean isSameDate(SleepSummary sleepSummary, SleepSummary sleepSummary2) {
        // Each date falls back to null when its summary has no sleep day, so neither side is
        // dereferenced without a check.
        MFSleepDay sleepDay = sleepSummary.getSleepDay();
        Date date = null;
        Date date2 = sleepDay != null ? sleepDay.getDate() : null;
        MFSleepDay sleepDay2 = sleepSummary2.getSleepDay();
        if (sleepDay2 != null) {
            date = sleepDay2.getDate();
        }
        return DateHelper.isSameDay(date2, date);
    }

    public boolean isSameContent(SleepSummary sleepSummary, SleepSummary sleepSummary2) {
        // Objects.equals is true for two nulls and false when only one side is null, without
        // calling equals on a null.
        return Objects.equals(sleepSummary, sleepSummary2);
    }
}
