/*
 * Orders activity samples by start time in epoch milliseconds, earliest first, so the chart mapper
 * can bucket them in time order; any other element type fails the cast.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.room.fitness.ActivitySample;

import java.util.Comparator;

public final class ActivitySampleComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Long.valueOf(((ActivitySample) t).getStartTime().getMillis()), (Comparable) Long.valueOf(((ActivitySample) t2).getStartTime().getMillis()));
    }
}
