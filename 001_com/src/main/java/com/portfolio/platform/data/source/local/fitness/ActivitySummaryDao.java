/*
 * Reads and writes daily activity summaries, goal settings and statistics. The abstract queries
 * are left to the database layer, and concrete helpers are built on top of them. Date-based
 * helpers split a Date into calendar fields and turn Calendar's zero-based month into a one-based
 * month before calling the field-based queries. insertActivitySummaries merges each incoming day
 * with any stored row for the same day, or fills in goals for a new day, then writes the whole
 * list in one upsert. upsertActivitySettings inserts settings and falls back to updating the three
 * goals when the insert hits a constraint.
 */
package com.portfolio.platform.data.source.local.fitness;

import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.ActivityStatistic;
import com.portfolio.platform.data.model.room.fitness.ActivityRecommendedGoals;
import com.portfolio.platform.data.model.room.fitness.ActivitySettings;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public abstract class ActivitySummaryDao {
    public static final Companion Companion = new Companion(null);
    /**
     * Simple class name used as the log tag for every debug line written here.
     */
    private static final String TAG = ActivitySummaryDao.class.getSimpleName();

    public abstract ActivitySettings getActivitySetting();

    public abstract LiveData<ActivitySettings> getActivitySettingLiveData();

    public abstract ActivityStatistic getActivityStatistic();

    public abstract LiveData<ActivityStatistic> getActivityStatisticLiveData();

    /**
     * Range queries take day, month, year for each end, the reverse of the single-day lookup
     * below; the Date overloads further down fill these with one-based months.
     */
    protected abstract List<ActivitySummary> getActivitySummariesDesc(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear);

    protected abstract LiveData<List<ActivitySummary>> getActivitySummariesLiveData(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear);

    /**
     * Single-day lookup by year, one-based month and day; a null result is how
     * insertActivitySummaries tells that a day is not stored yet.
     */
    protected abstract ActivitySummary getActivitySummary(int year, int month, int day);

    public abstract LiveData<ActivitySummary> getActivitySummaryLiveData(int year, int month, int day);

    protected abstract ActivitySummary getLastSummary();

    /**
     * A non-null result supplies the goals for an incoming day that has no stored summary.
     */
    public abstract ActivitySummary getNearestSampleDayFromDate(int year, int month, int day);

    protected abstract ActivitySummary.TotalValuesOfWeek getTotalValuesOfWeek(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear);

    public abstract long insertActivitySettings(ActivitySettings activitySettings);

    public abstract void deleteAllActivitySummaries();

    public abstract void updateActivitySettings(int stepGoal, int caloriesGoal, int activeTimeGoal);

    public abstract long upsertActivityStatistic(ActivityStatistic activityStatistic);

    public abstract void upsertActivitySummaries(List<ActivitySummary> summaries);

    public abstract void upsertActivitySummary(ActivitySummary activitySummary);

    public abstract void upsertActivityRecommendedGoals(ActivityRecommendedGoals activityRecommendedGoals);

    /**
     * Inserts first; if that throws SQLiteConstraintException, only the step, calories and
     * active-time goals are written through updateActivitySettings. Any other exception reaches
     * the caller.
     */
    public final void upsertActivitySettings(ActivitySettings activitySettings) {
        Intrinsics.checkParameterIsNotNull(activitySettings, "activitySettings");
        FLogger.INSTANCE.getLocal().d(TAG, "upsertActivitySettings stepGoal=" + activitySettings.getCurrentStepGoal() + " caloriesGoal=" + activitySettings.getCurrentCaloriesGoal() + " activeTimeGoal=" + activitySettings.getCurrentActiveTimeGoal());
        try {
            insertActivitySettings(activitySettings);
        } catch (SQLiteConstraintException e) {
            FLogger.INSTANCE.getLocal().d(TAG, "upsertActivitySettings exception " + e);
            updateActivitySettings(activitySettings.getCurrentStepGoal(), activitySettings.getCurrentCaloriesGoal(), activitySettings.getCurrentActiveTimeGoal());
        }
    }

    /**
     * Mutates every element of summaries in place before the single upsertActivitySummaries call,
     * so the caller's list ends up holding the merged or goal-filled values; an empty list still
     * reaches the upsert with nothing in it.
     */
    public final void insertActivitySummaries(List<ActivitySummary> summaries) {
        Intrinsics.checkParameterIsNotNull(summaries, "summaries");
        Iterator<ActivitySummary> it = summaries.iterator();
        while (it.hasNext()) {
            ActivitySummary next = it.next();
            FLogger.INSTANCE.getLocal().d(TAG, "addActivitySummary summary=" + next);
            // Uses the raw fields of the incoming summary; a hit means the stored totals get added
            // onto next.
            ActivitySummary activitySummary = getActivitySummary(next.getYear(), next.getMonth(), next.getDay());
            if (activitySummary != null) {
                calculateSummary(activitySummary, next);
            } else {
                // Setting and then reading back the fields lets the lenient Calendar roll an
                // out-of-range date forward, e.g. month 1 day 32 becomes month 2 day 1, before the
                // nearest-day query.
                Calendar calendar = Calendar.getInstance();
                calendar.set(next.getYear(), next.getMonth() - 1, next.getDay());
                ActivitySummary nearestSampleDayFromDate = getNearestSampleDayFromDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                ActivitySettings activitySetting = getActivitySetting();
                // Goals come from the nearest earlier day, else from the settings, else from defaults
                Integer stepGoal = nearestSampleDayFromDate != null ? Integer.valueOf(nearestSampleDayFromDate.getStepGoal()) : activitySetting != null ? Integer.valueOf(activitySetting.getCurrentStepGoal()) : null;
                // Example: with no nearest day and a settings step goal of 8000, the goal is 8000;
                // with neither source it is 5000. Active time and calories follow the same chain
                // with 30 and 140.
                next.setStepGoal(stepGoal != null ? stepGoal : 5000);
                Integer activeTimeGoal = nearestSampleDayFromDate != null ? Integer.valueOf(nearestSampleDayFromDate.getActiveTimeGoal()) : activitySetting != null ? Integer.valueOf(activitySetting.getCurrentActiveTimeGoal()) : null;
                next.setActiveTimeGoal(activeTimeGoal != null ? activeTimeGoal : 30);
                Integer caloriesGoal = nearestSampleDayFromDate != null ? Integer.valueOf(nearestSampleDayFromDate.getCaloriesGoal()) : activitySetting != null ? Integer.valueOf(activitySetting.getCurrentCaloriesGoal()) : null;
                next.setCaloriesGoal(caloriesGoal != null ? caloriesGoal : 140);
                // Both timestamps are set only for new days; merged days keep the stored createdAt
                // through calculateSummary.
                next.setCreatedAt(new DateTime());
                next.setUpdatedAt(new DateTime());
            }
            FLogger.INSTANCE.getLocal().d(TAG, "updateSampleDay - after calculate summary=" + next);
        }
        // One write for the whole list, after every element has been prepared.
        upsertActivitySummaries(summaries);
    }

    public final ActivitySummary getActivitySummary(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Calendar dateCalendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(dateCalendar, "dateCalendar");
        dateCalendar.setTime(date);
        // Calendar months run 0 to 11, so +1 gives the one-based month the query takes; fields
        // come from the default time zone.
        return getActivitySummary(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH) + 1, dateCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns null when no summary is stored.
     */
    public final Date getLastDate() {
        Calendar lastDate = Calendar.getInstance();
        ActivitySummary lastSummary = getLastSummary();
        if (lastSummary == null) {
            return null;
        }
        // Only year, month and day are replaced, so the returned Date keeps the current time of
        // day from Calendar.getInstance().
        lastDate.set(lastSummary.getYear(), lastSummary.getMonth() - 1, lastSummary.getDay());
        Intrinsics.checkExpressionValueIsNotNull(lastDate, "lastDate");
        return lastDate.getTime();
    }

    /**
     * Adds the stored row into the incoming one and leaves the result in newSummary; goals and
     * createdAt are copied from the stored row, so the incoming values for them are discarded.
     */
    private final void calculateSummary(ActivitySummary currentSummary, ActivitySummary newSummary) {
        List<Integer> mergedIntensities;
        FLogger.INSTANCE.getLocal().d(TAG, "calculateSummary - currentSummary=" + currentSummary + ", newSummary=" + newSummary);
        double steps = newSummary.getSteps();
        double currentSteps = currentSummary.getSteps();
        double calories = newSummary.getCalories();
        double currentCalories = currentSummary.getCalories();
        double distance = newSummary.getDistance();
        double currentDistance = currentSummary.getDistance();
        int activeTime = newSummary.getActiveTime();
        int currentActiveTime = currentSummary.getActiveTime();
        List<Integer> intensities = newSummary.getIntensities();
        List<Integer> currentIntensities = currentSummary.getIntensities();
        // Sum both intensity lists element by element, walking the longer one
        if (intensities.size() > currentIntensities.size()) {
            Collection<Integer> sums = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intensities, 10));
            int i = 0;
            for (Integer intensity : intensities) {
                // Guards against the counter wrapping past Integer.MAX_VALUE, which would make it
                // negative.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                int intValue = intensity.intValue();
                // Positions past the end of the shorter list count as zero, e.g. new [1,2,3] and
                // current [4,5] give [5,7,3].
                sums.add(intValue + (i < currentIntensities.size() ? currentIntensities.get(i).intValue() : 0));
                i++;
            }
            mergedIntensities = CollectionsKt.toMutableList(sums);
        } else {
            Collection<Integer> sums = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentIntensities, 10));
            int i = 0;
            for (Integer intensity : currentIntensities) {
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                int intValue = intensity.intValue();
                sums.add(intValue + (i < intensities.size() ? intensities.get(i).intValue() : 0));
                i++;
            }
            mergedIntensities = CollectionsKt.toMutableList(sums);
        }
        // Totals are plain sums, e.g. 1200 incoming steps on a stored 3000 gives 4200.
        newSummary.setSteps(steps + currentSteps);
        newSummary.setCalories(calories + currentCalories);
        newSummary.setDistance(distance + currentDistance);
        newSummary.setActiveTime(activeTime + currentActiveTime);
        newSummary.setCreatedAt(currentSummary.getCreatedAt());
        newSummary.setIntensities(mergedIntensities);
        newSummary.setStepGoal(currentSummary.getStepGoal());
        newSummary.setCaloriesGoal(currentSummary.getCaloriesGoal());
        newSummary.setActiveTimeGoal(currentSummary.getActiveTimeGoal());
        // Compares the stored steps with the summed steps, so updatedAt is refreshed only when
        // steps were added; e.g. stored 3000 plus 0 incoming stays 3000 and leaves newSummary's
        // own updatedAt untouched.
        if (currentSummary.getSteps() != newSummary.getSteps()) {
            newSummary.setUpdatedAt(new DateTime());
        }
    }

    /**
     * Only day, one-based month and year of each end reach the query, taken in the default time
     * zone, so the time of day in either Date has no effect.
     */
    public final List<ActivitySummary> getActivitySummariesDesc(Date startDate, Date endDate) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        Calendar startCalendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(startCalendar, "startCalendar");
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(endCalendar, "endCalendar");
        endCalendar.setTime(endDate);
        return getActivitySummariesDesc(startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.DAY_OF_MONTH), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.YEAR));
    }

    /**
     * Same field split as getActivitySummariesDesc, but returns the observable query instead of a
     * list.
     */
    public final LiveData<List<ActivitySummary>> getActivitySummariesLiveData(Date startDate, Date endDate) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        Calendar startCalendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(startCalendar, "startCalendar");
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(endCalendar, "endCalendar");
        endCalendar.setTime(endDate);
        return getActivitySummariesLiveData(startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.DAY_OF_MONTH), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.YEAR));
    }

    /**
     * Same conversion again, feeding the weekly totals query.
     */
    public final ActivitySummary.TotalValuesOfWeek getTotalValuesOfWeek(Date startDate, Date endDate) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        Calendar startCalendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(startCalendar, "startCalendar");
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(endCalendar, "endCalendar");
        endCalendar.setTime(endDate);
        return getTotalValuesOfWeek(startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.DAY_OF_MONTH), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.YEAR));
    }

    /**
     * Empty holder with no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
