/*
 * Works out which part of a requested date span still needs downloading, given goal-tracking
 * records already held in a list. It follows the same steps as the fitness version, but reads each
 * record's getDate() instead of a start time. It compares the last element with endDate and the
 * first with startDate, and returns the gap as a pair of dates.
 */
package com.portfolio.platform.data.model.goaltracking;

import kotlin.collections.CollectionsKt;
import com.solrerio.blesdk.obfuscated.DateHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

import kotlin.Pair;

public final class GoalTrackingDataKt {
    // Returns null when the stored data already spans from startDate to endDate.
    public static final Pair<Date, Date> calculateRangeDownload(List<GoalTrackingData> $this$calculateRangeDownload, Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter($this$calculateRangeDownload, "$this$calculateRangeDownload");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        if ($this$calculateRangeDownload.isEmpty()) {
            return new Pair(startDate, endDate);
        }
        Pair rangeDownload = null;
        // The last element is compared with endDate. If it lands on another day, the first element
        // is ignored and the result starts at the last element's date.
        Date firstDate = CollectionsKt.last($this$calculateRangeDownload).getDate();
        if (DateHelper.isSameDay(firstDate, endDate)) {
            Date lastDate = CollectionsKt.first($this$calculateRangeDownload).getDate();
            if (!DateHelper.isSameDay(lastDate, startDate)) {
                // The end of the gap is the day before the first element's date, so the day that
                // already has data is not fetched again.
                rangeDownload = new Pair(startDate, DateHelper.getYesterday(CollectionsKt.first($this$calculateRangeDownload).getDate()));
            }
        } else {
            rangeDownload = new Pair(CollectionsKt.last($this$calculateRangeDownload).getDate(), endDate);
        }
        return rangeDownload;
    }
}
