/*
 * Keeps per-date goal tracking summaries in step with raw goal tracking entries, on top of
 * abstract storage operations supplied by an implementation. Adding a list marks each entry with
 * pinType 1 and raises that date's summary count by one per entry before the entries are written.
 * Deleting marks an entry with pinType 3, writes it back, then lowers the count by one. Each
 * summary change passes through createSummary, updateGoalTrackingSummary and calculateSample,
 * which read the stored summary for the date and write back the merged result. Goal targets come
 * from the nearest stored summary, else the last goal setting, else 8.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking;

import androidx.lifecycle.LiveData;

import androidx.paging.DataSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.GoalSetting;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public abstract class GoalTrackingDao {
    /**
     * Kotlin companion object; it holds no state of its own.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Log tag used for every debug message written by this class.
     */
    private static final String TAG = "GoalTrackingDao";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Mutable holder for two sums, targets and values, returned by getGoalTrackingValueAndTarget.
     * It is a non-static inner class, so each instance is tied to an enclosing GoalTrackingDao.
     */
    public final class TotalSummary {
        private int targets;
        private int values;

        public final int getTargets() {
            return this.targets;
        }

        public final int getValues() {
            return this.values;
        }

        public final void setTargets(int i) {
            this.targets = i;
        }

        public final void setValues(int i) {
            this.values = i;
        }
    }

    /**
     * Adds newSummary's count into currentSummary and returns currentSummary itself, modified in
     * place; its date and goal target stay as stored. The sum is clamped at zero: current 2 and
     * new -1 give 1, while current 0 and new -1 give -1, which becomes 0. updatedAt is reset to
     * the current time.
     */
    private final GoalTrackingSummary calculateSample(GoalTrackingSummary currentSummary, GoalTrackingSummary newSummary) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        StringBuilder sb = new StringBuilder();
        sb.append("calculateSample - currentSummary=");
        sb.append(currentSummary);
        sb.append(", newSummary=");
        sb.append(newSummary);
        local.d(TAG, sb.toString());
        int totalTracked = newSummary.getTotalTracked() + currentSummary.getTotalTracked();
        currentSummary.setUpdatedAt(new Date().getTime());
        if (totalTracked <= 0) {
            totalTracked = 0;
        }
        currentSummary.setTotalTracked(totalTracked);
        return currentSummary;
    }

    /**
     * Builds a one-entry delta summary for the entry's date, with the goal target resolved for
     * that date. The last two arguments both take the current time in milliseconds. A null date is
     * rejected inside getNearestGoalTrackingTargetFromDate.
     */
    private final GoalTrackingSummary createSummary(GoalTrackingData goalTrackingData, boolean isAdded) {
        int nearestGoalTrackingTargetFromDate = getNearestGoalTrackingTargetFromDate(goalTrackingData.getDate());
        Date date = goalTrackingData.getDate();
        // One tracked entry is added (+1) or removed (-1)
        return new GoalTrackingSummary(date, isAdded ? 1 : -1, nearestGoalTrackingTargetFromDate, new Date().getTime(), new Date().getTime());
    }

    /**
     * Works as read, merge, write. When a summary exists for the date, the delta is added to it.
     * Otherwise the delta itself is stored as the new summary, with its goal target looked up
     * again.
     */
    private final void updateGoalTrackingSummary(GoalTrackingSummary goalTrackingSummary) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        StringBuilder sb = new StringBuilder();
        sb.append("updateGoalTrackingSummary - GoalTrackingSummary=");
        sb.append(goalTrackingSummary);
        local.d(TAG, sb.toString());
        GoalTrackingSummary currentSummary = getGoalTrackingSummary(goalTrackingSummary.getDate());
        if (currentSummary != null) {
            goalTrackingSummary = calculateSample(currentSummary, goalTrackingSummary);
        } else {
            goalTrackingSummary.setGoalTarget(getNearestGoalTrackingTargetFromDate(goalTrackingSummary.getDate()));
        }
        StringBuilder message = new StringBuilder();
        message.append("updateGoalTrackingSummary - new GoalTrackingSummary=");
        message.append(goalTrackingSummary);
        local.d(TAG, message.toString());
        upsertGoalTrackingSummary(goalTrackingSummary);
    }

    /**
     * Entries are handled one at a time, so several entries on the same date each read the summary
     * written by the previous step. For example, three entries on a date whose summary holds 2
     * leave it at 5. The entries themselves are written only after all summaries, in one
     * upsertGoalTrackingDataList call. A null list is rejected with an exception.
     */
    public final void addGoalTrackingRawDataList(List<GoalTrackingData> list) {
        Intrinsics.checkNotNullParameter(list, "goalTrackingDataList");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        StringBuilder sb = new StringBuilder();
        sb.append("addGoalTrackingRawData goalTrackingDataList size=");
        sb.append(list.size());
        local.d(TAG, sb.toString());
        for (GoalTrackingData goalTrackingData : list) {
            // This mutates the caller's objects, so the written rows carry pinType 1.
            goalTrackingData.setPinType(1);
            updateGoalTrackingSummary(createSummary(goalTrackingData, true));
        }
        upsertGoalTrackingDataList(list);
    }

    public abstract void deleteAllGoalTrackingData();

    public abstract void deleteAllGoalTrackingSummaries();

    public abstract void deleteGoalSetting();

    public final void deleteGoalTrackingRawData(GoalTrackingData goalTrackingData) {
        Intrinsics.checkNotNullParameter(goalTrackingData, "goalTrackingData");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        StringBuilder sb = new StringBuilder();
        sb.append("deleteGoalTrackingRawData goalTrackingData=");
        sb.append(goalTrackingData);
        local.d(TAG, sb.toString());
        // The row is kept and rewritten with pinType 3 and a fresh updatedAt rather than removed;
        // this method never deletes it from storage.
        goalTrackingData.setPinType(3);
        goalTrackingData.setUpdatedAt(new Date().getTime());
        upsertGoalTrackingData(goalTrackingData);
        // The summary for the entry's date is then lowered by one; when a summary already exists,
        // the result is not allowed below 0.
        updateGoalTrackingSummary(createSummary(goalTrackingData, false));
    }

    public abstract List<GoalTrackingData> getGoalTrackingDataList(Date startDate, Date endDate);

    public abstract List<GoalTrackingData> getGoalTrackingDataListAfterInDate(Date date, DateTime afterDate, long afterUpdatedAt, int limit);

    public abstract List<GoalTrackingData> getGoalTrackingDataListInitInDate(Date date, int limit);

    public abstract LiveData<List<GoalTrackingData>> getGoalTrackingDataListLiveData(Date startDate, Date endDate);

    public abstract List<GoalTrackingSummary> getGoalTrackingSummaries(Date startDate, Date endDate);

    public abstract LiveData<List<GoalTrackingSummary>> getGoalTrackingSummariesLiveData(Date startDate, Date endDate);

    public abstract GoalTrackingSummary getGoalTrackingSummary(Date date);

    public abstract List<GoalTrackingSummary> getGoalTrackingSummaryList();

    public abstract LiveData<List<GoalTrackingSummary>> getGoalTrackingSummaryListLiveData();

    public abstract LiveData<GoalTrackingSummary> getGoalTrackingSummaryLiveData(Date date);

    public abstract TotalSummary getGoalTrackingValueAndTarget(Date startDate, Date endDate);

    public abstract Integer getLastGoalSetting();

    public abstract LiveData<Integer> getLastGoalSettingLiveData();

    public abstract GoalTrackingSummary getNearestGoalTrackingFromDate(Date date);

    /**
     * Resolution order: the goal target of the summary from getNearestGoalTrackingFromDate, else
     * getLastGoalSetting, else 8 when that also returns null. A null date throws before any
     * lookup.
     */
    public final int getNearestGoalTrackingTargetFromDate(Date date) {
        Integer num;
        Intrinsics.checkNotNullParameter(date, "date");
        GoalTrackingSummary nearestGoalTrackingFromDate = getNearestGoalTrackingFromDate(date);
        if (nearestGoalTrackingFromDate != null) {
            num = nearestGoalTrackingFromDate.getGoalTarget();
        } else {
            num = getLastGoalSetting();
        }
        if (num != null) {
            return num.intValue();
        }
        return 8;
    }

    public abstract List<GoalTrackingData> getPendingGoalTrackingDataList();

    public abstract List<GoalTrackingData> getPendingGoalTrackingDataList(Date startDate, Date endDate);

    public abstract LiveData<List<GoalTrackingData>> getPendingGoalTrackingDataListLiveData(Date startDate, Date endDate);

    public abstract DataSource.Factory<Integer, GoalTrackingSummary> getSummariesDataSource();

    public abstract void removeDeletedGoalTrackingData(String goalId);

    public abstract void upsertGoalSettings(GoalSetting goalSetting);

    public abstract void upsertGoalTrackingData(GoalTrackingData goalTrackingData);

    public abstract void upsertGoalTrackingDataList(List<GoalTrackingData> list);

    public abstract void upsertGoalTrackingSummaries(List<GoalTrackingSummary> list);

    public abstract void upsertGoalTrackingSummary(GoalTrackingSummary goalTrackingSummary);

    public abstract void upsertListGoalTrackingData(List<GoalTrackingData> list);
}
