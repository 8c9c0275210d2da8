/*
 * Supplies the paging library with day-summary data sources keyed by Date. Each call to create
 * builds a new GoalTrackingSummaryLocalDataSource from the seven values given to the constructor
 * and stores it in localDataSource. It then posts that source to sourceLiveData, so other code can
 * reach whichever source paging is currently using. Paging calls create again after a source is
 * invalidated, and each call replaces the previous reference.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking;

import androidx.lifecycle.MutableLiveData;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.helper.PagingRequestHelper;

import java.util.Calendar;
import java.util.Date;

public final class GoalTrackingSummaryDataSourceFactory extends DataSource.Factory<Date, GoalTrackingSummary> {
    private final GoalTrackingRepository mGoalTrackingRepository;
    private final GoalTrackingDao mGoalTrackingDao;
    private final GoalTrackingDatabase mGoalTrackingDatabase;
    private final Date mCreatedDate;
    private final AppExecutors mAppExecutors;
    private final PagingRequestHelper.Listener mListener;
    private final Calendar mStartCalendar;
    /**
     * Null until create first runs. It is replaced by every create and can also be replaced
     * through setLocalDataSource.
     */
    private GoalTrackingSummaryLocalDataSource localDataSource;
    /**
     * Created empty, so observers receive nothing until the first create posts a source.
     */
    private final MutableLiveData<GoalTrackingSummaryLocalDataSource> sourceLiveData;

    /**
     * Every argument must be non-null; checkNotNullParameter throws naming the offending parameter
     * otherwise.
     */
    public GoalTrackingSummaryDataSourceFactory(GoalTrackingRepository mGoalTrackingRepository, GoalTrackingDao mGoalTrackingDao, GoalTrackingDatabase mGoalTrackingDatabase, Date mCreatedDate, AppExecutors mAppExecutors, PagingRequestHelper.Listener mListener, Calendar mStartCalendar) {
        Intrinsics.checkNotNullParameter(mGoalTrackingRepository, "mGoalTrackingRepository");
        Intrinsics.checkNotNullParameter(mGoalTrackingDao, "mGoalTrackingDao");
        Intrinsics.checkNotNullParameter(mGoalTrackingDatabase, "mGoalTrackingDatabase");
        Intrinsics.checkNotNullParameter(mCreatedDate, "mCreatedDate");
        Intrinsics.checkNotNullParameter(mAppExecutors, "mAppExecutors");
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        Intrinsics.checkNotNullParameter(mStartCalendar, "mStartCalendar");
        this.mGoalTrackingRepository = mGoalTrackingRepository;
        this.mGoalTrackingDao = mGoalTrackingDao;
        this.mGoalTrackingDatabase = mGoalTrackingDatabase;
        this.mCreatedDate = mCreatedDate;
        this.mAppExecutors = mAppExecutors;
        this.mListener = mListener;
        this.mStartCalendar = mStartCalendar;
        this.sourceLiveData = new MutableLiveData<GoalTrackingSummaryLocalDataSource>();
    }

    @Override
    public DataSource<Date, GoalTrackingSummary> create() {
        // A new source is built each time because a paging DataSource cannot be reused after it is
        // invalidated.
        this.localDataSource = new GoalTrackingSummaryLocalDataSource(this.mGoalTrackingRepository, this.mGoalTrackingDao, this.mGoalTrackingDatabase, this.mCreatedDate, this.mAppExecutors, this.mListener, this.mStartCalendar);
        // postValue is used because paging may call create off the main thread. Observers get the
        // value later on the main thread, and if several creates post before delivery, only the
        // last one is delivered.
        this.sourceLiveData.postValue(this.localDataSource);
        GoalTrackingSummaryLocalDataSource goalTrackingSummaryLocalDataSource = this.localDataSource;
        if (goalTrackingSummaryLocalDataSource == null) {
            Intrinsics.throwNpe();
        }
        DataSource dataSource = (DataSource)goalTrackingSummaryLocalDataSource;
        return dataSource;
    }

    /**
     * Returns null if create has not yet run and nothing was set.
     */
    public final GoalTrackingSummaryLocalDataSource getLocalDataSource() {
        return this.localDataSource;
    }

    public final MutableLiveData<GoalTrackingSummaryLocalDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

    public final void setLocalDataSource(GoalTrackingSummaryLocalDataSource goalTrackingSummaryLocalDataSource) {
        this.localDataSource = goalTrackingSummaryLocalDataSource;
    }
}
