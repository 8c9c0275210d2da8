/*
 * Base DAO for fitness records that widens a caller's date range to whole days before the
 * generated queries run. Both public range methods move start to the start of its day and end to
 * the end of its day. They convert both to Joda DateTime through epoch milliseconds and pass them
 * to the protected abstract queries. One query returns a list; the other returns LiveData that
 * refreshes when the table changes.
 */
package com.portfolio.platform.data.source.local;

import androidx.lifecycle.LiveData;

import com.solrerio.blesdk.obfuscated.DateHelper;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public abstract class FitnessDataDao {
    public abstract void deleteAllFitnessData();

    public abstract void deleteFitnessData(List<FitnessDataWrapper> list);

    /**
     * Throws on a null start or end before any query runs. Example: start at 10:30 on one day and
     * end at 08:00 on a later day query from midnight of the first day through the end of the
     * later day.
     */
    public final List<FitnessDataWrapper> getFitnessData(Date start, Date end) {
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Date startOfDay = DateHelper.getStartOfDay(start);
        Date endOfDay = DateHelper.getEndOfDay(end);
        Intrinsics.checkExpressionValueIsNotNull(startOfDay, "startTime");
        // Epoch milliseconds keep the instant unchanged; the new DateTime uses Joda's default
        // zone.
        DateTime dateTime = new DateTime(startOfDay.getTime());
        Intrinsics.checkExpressionValueIsNotNull(endOfDay, "endTime");
        return getListFitnessData(dateTime, new DateTime(endOfDay.getTime()));
    }

    /**
     * Same day widening as getFitnessData, but the result is observable and is queried again
     * whenever fitness_data changes.
     */
    public final LiveData<List<FitnessDataWrapper>> getFitnessDataLiveData(Date start, Date end) {
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Date startOfDay = DateHelper.getStartOfDay(start);
        Date endOfDay = DateHelper.getEndOfDay(end);
        Intrinsics.checkExpressionValueIsNotNull(startOfDay, "startTime");
        DateTime dateTime = new DateTime(startOfDay.getTime());
        Intrinsics.checkExpressionValueIsNotNull(endOfDay, "endTime");
        return getListFitnessDataLiveData(dateTime, new DateTime(endOfDay.getTime()));
    }

    protected abstract List<FitnessDataWrapper> getListFitnessData(DateTime start, DateTime end);

    protected abstract LiveData<List<FitnessDataWrapper>> getListFitnessDataLiveData(DateTime start, DateTime end);

    public abstract List<FitnessDataWrapper> getPendingFitnessData();

    public abstract void insertFitnessDataList(List<FitnessDataWrapper> list);
}
