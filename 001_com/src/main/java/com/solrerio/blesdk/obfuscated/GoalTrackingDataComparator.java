/*
 * Orders goal-tracking entries by tracked time in epoch milliseconds, earliest first, so the chart
 * mapper can bucket them in order; other element types fail the cast.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;

import java.util.Comparator;

public final class GoalTrackingDataComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Long.valueOf(((GoalTrackingData) t).getTrackedAt().getMillis()), (Comparable) Long.valueOf(((GoalTrackingData) t2).getTrackedAt().getMillis()));
    }
}
