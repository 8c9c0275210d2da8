/*
 * Stores and reads per-interval activity samples. On insert, incoming samples are merged with rows
 * that already share their id and then written back in a single upsert. On read, a date range is
 * observed as live data, with the raw sample table as a second source. The abstract methods are
 * the storage layer; the final methods hold all merge and fallback logic on top of them.
 * insertActivitySamples relies on getActivitySample and upsertListActivitySample.
 * getActivitySamplesLiveData combines the two range queries.
 */
package com.portfolio.platform.data.source.local.fitness;

import androidx.lifecycle.LiveData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Transformations;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.room.fitness.ActivitySample;
import com.portfolio.platform.data.model.room.fitness.SampleRaw;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ActivitySampleDao {
    public static final Companion Companion = new Companion(null);
    private static final String TAG;

    static {
        // TAG is the simple class name, "ActivitySampleDao", and prefixes every debug line logged
        // here.
        String simpleName = ActivitySampleDao.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ActivitySampleDao::class.java.simpleName");
        TAG = simpleName;
    }

    public abstract void deleteAllActivitySamples();

    public abstract ActivitySample getActivitySample(String id);

    protected abstract LiveData<List<SampleRaw>> getActivitySamplesLiveDataV1(Date startDate, Date endDate);

    protected abstract LiveData<List<ActivitySample>> getActivitySamplesLiveDataV2(Date startDate, Date endDate);

    public abstract void upsertListActivitySample(List<ActivitySample> list);

    /**
     * Each sample is completed in place before the whole list is upserted at once, so the caller's
     * objects end up holding the stored values. Two entries with the same id are each merged
     * against the stored row only, not against each other, and the later one replaces the earlier
     * on upsert.
     */
    public final void insertActivitySamples(List<ActivitySample> list) {
        Intrinsics.checkNotNullParameter(list, "activitySamples");
        for (ActivitySample activitySample : list) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            local.d(TAG, "addActivitySample activity=" + activitySample);
            // The stored row is read again for every element, so rows written earlier in this same
            // call are not visible until the final upsert.
            ActivitySample currentSample = getActivitySample(activitySample.getId());
            if (currentSample != null) {
                calculateSample(currentSample, activitySample);
            } else {
                // A sample with no stored row is treated as new, and both timestamps are set to
                // the current time in milliseconds.
                activitySample.setCreatedAt(new Date().getTime());
                activitySample.setUpdatedAt(new Date().getTime());
            }
        }
        // Runs after the loop so that merged totals and fresh timestamps are what gets written.
        upsertListActivitySample(list);
    }

    /**
     * Adds the stored totals into the incoming sample, which then replaces the stored row. For
     * example, stored steps 100 with active time 5 and incoming steps 20 with active time 2 give
     * 120 and 7. Calories and distance are summed the same way.
     */
    private final void calculateSample(ActivitySample currentSample, ActivitySample newSample) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        local.d(TAG, "calculateSample - currentSample=" + currentSample + ", newSample=" + newSample);
        double steps = newSample.getSteps();
        double currentSteps = currentSample.getSteps();
        double calories = newSample.getCalories();
        double currentCalories = currentSample.getCalories();
        double distance = newSample.getDistance();
        double currentDistance = currentSample.getDistance();
        int activeTime = newSample.getActiveTime();
        int currentActiveTime = currentSample.getActiveTime();
        newSample.setSteps(steps + currentSteps);
        newSample.setCalories(calories + currentCalories);
        newSample.setDistance(distance + currentDistance);
        newSample.setActiveTime(activeTime + currentActiveTime);
        // The row keeps its first creation time across any number of merges.
        newSample.setCreatedAt(currentSample.getCreatedAt());
        newSample.getIntensityDistInSteps().updateActivityIntensities(currentSample.getIntensityDistInSteps());
        // The sum differs from the stored steps only when the incoming steps are non-zero. For
        // example, 100 + 0 equals 100, so updatedAt is not refreshed here and keeps the incoming
        // sample's value.
        if (newSample.getSteps() != currentSample.getSteps()) {
            newSample.setUpdatedAt(new Date().getTime());
        }
    }

    /**
     * The result emits again whenever either table changes. Each emission is the activity_sample
     * rows for the range, or, when there are none, the converted raw samples.
     */
    public final LiveData<List<ActivitySample>> getActivitySamplesLiveData(final Date startDate, final Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        // switchMap starts a fresh raw-sample query for each new activity_sample result and drops
        // the previous one, so the inner map always sees the latest list.
        LiveData<List<ActivitySample>> liveData = Transformations.switchMap(getActivitySamplesLiveDataV2(startDate, endDate), new Function1() {
            @Override
            public Object invoke(Object input) {
                final List<ActivitySample> activitySamples = (List<ActivitySample>) input;
                // Falls back to the raw samples when no activity samples are stored for the range
                return Transformations.map(getActivitySamplesLiveDataV1(startDate, endDate), new Function1() {
                    @Override
                    public Object invoke(Object rawInput) {
                        List<SampleRaw> samplesRaw = (List<SampleRaw>) rawInput;
                        Intrinsics.checkNotNullExpressionValue(activitySamples, "activitySamples");
                        // Raw samples are used only when the activity table has nothing for the
                        // range. A non-empty activity list is returned unchanged even if raw
                        // samples also exist.
                        if (activitySamples.isEmpty() && !samplesRaw.isEmpty()) {
                            activitySamples.clear();
                            Intrinsics.checkNotNullExpressionValue(samplesRaw, "samplesRaw");
                            ArrayList<ActivitySample> converted = new ArrayList<>(samplesRaw.size());
                            for (SampleRaw sampleRaw : samplesRaw) {
                                converted.add(sampleRaw.toActivitySample());
                            }
                            // The converted samples are added to the list object emitted by the
                            // outer query, and that same object is returned.
                            activitySamples.addAll(converted);
                            return activitySamples;
                        }
                        return activitySamples;
                    }
                });
            }
        });
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa\u2026}\n            }\n        }");
        return liveData;
    }

    /**
     * Holds no members beyond its constructors. The public constructor only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
