/*
 * Produces the paged data source of goal tracking entries for the date given to the constructor,
 * keyed by Long. Each create() call builds a fresh GoalTrackingDataLocalDataSource from the six
 * stored constructor values. It keeps that source in localDataSource and posts it to
 * sourceLiveData, so observers can reach whichever source is current.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking;

import androidx.lifecycle.MutableLiveData;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.helper.PagingRequestHelper;

import java.util.Date;

public final class GoalTrackingDataSourceFactory extends DataSource.Factory<Long, GoalTrackingData> {
    private final Date currentDate;
    private GoalTrackingDataLocalDataSource localDataSource;
    private final AppExecutors mAppExecutors;
    private final GoalTrackingDao mGoalTrackingDao;
    private final GoalTrackingDatabase mGoalTrackingDatabase;
    private final GoalTrackingRepository mGoalTrackingRepository;
    private final PagingRequestHelper.Listener mListener;
    /**
     * Observers receive each new source after postValue, asynchronously on the main thread. If
     * several sources are posted before delivery, only the latest arrives.
     */
    private final MutableLiveData<GoalTrackingDataLocalDataSource> sourceLiveData = new MutableLiveData<>();

    /**
     * Every argument is required; a null one throws before any field is set.
     */
    public GoalTrackingDataSourceFactory(GoalTrackingRepository goalTrackingRepository, GoalTrackingDao goalTrackingDao, GoalTrackingDatabase goalTrackingDatabase, Date date, AppExecutors appExecutors, PagingRequestHelper.Listener listener) {
        Intrinsics.checkNotNullParameter(goalTrackingRepository, "mGoalTrackingRepository");
        Intrinsics.checkNotNullParameter(goalTrackingDao, "mGoalTrackingDao");
        Intrinsics.checkNotNullParameter(goalTrackingDatabase, "mGoalTrackingDatabase");
        Intrinsics.checkNotNullParameter(date, "currentDate");
        Intrinsics.checkNotNullParameter(appExecutors, "mAppExecutors");
        Intrinsics.checkNotNullParameter(listener, "mListener");
        this.mGoalTrackingRepository = goalTrackingRepository;
        this.mGoalTrackingDao = goalTrackingDao;
        this.mGoalTrackingDatabase = goalTrackingDatabase;
        this.currentDate = date;
        this.mAppExecutors = appExecutors;
        this.mListener = listener;
    }

    @Override
    public DataSource<Long, GoalTrackingData> create() {
        // Creates a new source on every call; an earlier source is simply dropped from the field
        // and not otherwise touched here.
        this.localDataSource = new GoalTrackingDataLocalDataSource(this.mGoalTrackingRepository, this.mGoalTrackingDao, this.mGoalTrackingDatabase, this.currentDate, this.mAppExecutors, this.mListener);
        this.sourceLiveData.postValue(this.localDataSource);
        GoalTrackingDataLocalDataSource goalTrackingDataLocalDataSource = this.localDataSource;
        if (goalTrackingDataLocalDataSource != null) {
            return goalTrackingDataLocalDataSource;
        }
        // Reached only if the field is null when read back, for example after a concurrent
        // setLocalDataSource(null). throwNpe raises a NullPointerException, so the throw null line
        // after it is never reached.
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Returns null until create() first runs, and afterwards the most recently created source.
     */
    public final GoalTrackingDataLocalDataSource getLocalDataSource() {
        return this.localDataSource;
    }

    public final MutableLiveData<GoalTrackingDataLocalDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

    public final void setLocalDataSource(GoalTrackingDataLocalDataSource goalTrackingDataLocalDataSource) {
        this.localDataSource = goalTrackingDataLocalDataSource;
    }
}
