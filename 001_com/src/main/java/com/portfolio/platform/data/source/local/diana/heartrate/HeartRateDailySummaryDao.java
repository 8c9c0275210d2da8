/*
 * Declares the heart rate daily summary queries as abstract methods and adds one concrete write
 * path that merges each incoming summary with the stored summary for the same date before writing.
 * The merge changes the incoming objects in place, so the list handed to
 * insertListDailyHeartRateSummary already holds the combined values. TAG is set from the class's
 * simple name when the class loads, and every log line here uses it.
 */
package com.portfolio.platform.data.source.local.diana.heartrate;

import androidx.lifecycle.LiveData;

import androidx.paging.DataSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary;
import com.portfolio.platform.data.model.diana.heartrate.Resting;

import java.util.Date;
import java.util.List;

public abstract class HeartRateDailySummaryDao {
    public static final Companion Companion = new Companion(null);
    private static final String TAG;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract void deleteAllHeartRateSummaries();

    public abstract List<DailyHeartRateSummary> getDailyHeartRateSummariesDesc(Date startDate, Date endDate);

    public abstract LiveData<List<DailyHeartRateSummary>> getDailyHeartRateSummariesLiveData(Date startDate, Date endDate);

    public abstract DailyHeartRateSummary getDailyHeartRateSummary(Date date);

    public abstract Date getLastDate();

    public abstract DataSource.Factory<Integer, DailyHeartRateSummary> getSummariesDataSource();

    public abstract void insertDailyHeartRateSummary(DailyHeartRateSummary dailyHeartRateSummary);

    public abstract void insertListDailyHeartRateSummary(List<DailyHeartRateSummary> list);

    static {
        String simpleName = HeartRateDailySummaryDao.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "HeartRateDailySummaryDao::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * The list is read one summary at a time, with one date lookup per summary, and is then
     * written in a single batch insert.
     */
    public final void insertHeartRateSummaries(List<DailyHeartRateSummary> list) {
        Intrinsics.checkNotNullParameter(list, "heartRateSummaries");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        local.e(TAG, "insertHeartRateSummaries - summarySize=" + list.size());
        for (DailyHeartRateSummary dailyHeartRateSummary : list) {
            FLogger.INSTANCE.getLocal().e(TAG, "addHeartRateSummary - summary=" + dailyHeartRateSummary);
            // If no summary is stored for that date, the incoming one is kept as it is; otherwise
            // it is overwritten with merged values.
            DailyHeartRateSummary currentSummary = getDailyHeartRateSummary(dailyHeartRateSummary.getDate());
            if (currentSummary != null) {
                calculateDailyHeartRateSummary(currentSummary, dailyHeartRateSummary);
            }
            local.d(TAG, "addHeartRateSummary - after calculate to summary=" + dailyHeartRateSummary);
        }
        // Writes the whole list, including summaries that had no stored counterpart.
        insertListDailyHeartRateSummary(list);
    }

    // Merges the stored summary into the incoming one; averages are weighted by minute count.
    private final void calculateDailyHeartRateSummary(DailyHeartRateSummary currentSummary, DailyHeartRateSummary newSummary) {
        Resting mergedResting;
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        local.d(TAG, "calculateDailyHeartRateSummary - currentSummary=" + currentSummary + ", newSummary=" + newSummary);
        // The average and minute count are combined only when the stored average is above zero;
        // otherwise the incoming values stay. Example: 10 new minutes at 70 and 20 stored minutes
        // at 80 give (10*70 + 20*80) / 30 ≈ 76.7 over 30 minutes.
        if (currentSummary.getAverage() > ((float) 0)) {
            int minuteCount = newSummary.getMinuteCount() + currentSummary.getMinuteCount();
            newSummary.setAverage((((float) newSummary.getMinuteCount()) * newSummary.getAverage() + ((float) currentSummary.getMinuteCount()) * currentSummary.getAverage()) / ((float) minuteCount));
            newSummary.setMinuteCount(minuteCount);
        }
        // The merged min and max cover the wider range of the two summaries.
        int min = Math.min(newSummary.getMin(), currentSummary.getMin());
        int max = Math.max(newSummary.getMax(), currentSummary.getMax());
        // The stored date and creation time are kept, and updatedAt is set to the current time in
        // milliseconds.
        newSummary.setDate(currentSummary.getDate());
        newSummary.setCreatedAt(currentSummary.getCreatedAt());
        newSummary.setUpdatedAt(System.currentTimeMillis());
        newSummary.setMin(min);
        newSummary.setMax(max);
        // The incoming resting value wins, and the stored one is used only when the incoming value
        // is null.
        Resting resting = newSummary.getResting();
        if (resting != null) {
            mergedResting = resting;
        } else {
            mergedResting = currentSummary.getResting();
        }
        newSummary.setResting(mergedResting);
    }
}
