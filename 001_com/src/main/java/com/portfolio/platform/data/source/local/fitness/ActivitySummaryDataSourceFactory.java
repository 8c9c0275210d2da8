/*
 * Paging factory that hands out a new ActivitySummaryLocalDataSource, keyed by Date, each time the
 * paging library asks for one. Every source is built from the same repositories, DAO, database,
 * executors, listener and start calendar held here. The newest source is kept in localDataSource
 * and also posted to sourceLiveData, so other code can reach the source currently in use after a
 * rebuild.
 */
package com.portfolio.platform.data.source.local.fitness;

import androidx.lifecycle.MutableLiveData;

import com.solrerio.blesdk.obfuscated.ActivityStepHelper;
import com.solrerio.blesdk.obfuscated.AppExecutors;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.helper.PagingRequestHelper;

import java.util.Calendar;
import java.util.Date;

public final class ActivitySummaryDataSourceFactory extends DataSource.Factory<Date, ActivitySummary> {
    private final ActivitySummaryDao activitySummaryDao;
    private final AppExecutors appExecutors;
    private final Date createdDate;
    private final FitnessDataRepository fitnessDataRepository;
    private final FitnessDatabase fitnessDatabase;
    private final ActivityStepHelper fitnessHelper;
    private final PagingRequestHelper.Listener listener;
    private ActivitySummaryLocalDataSource localDataSource;
    /**
     * The same Calendar object is passed to every source created, not a copy per source.
     */
    private final Calendar mStartCalendar;
    /**
     * Carries each newly created source; postValue delivers it on the main thread later, so
     * observers may see it only after create() has returned.
     */
    private final MutableLiveData<ActivitySummaryLocalDataSource> sourceLiveData;
    private final SummariesRepository summariesRepository;

    public ActivitySummaryDataSourceFactory(SummariesRepository summariesRepository, ActivityStepHelper fitnessHelper, FitnessDataRepository fitnessDataRepository, ActivitySummaryDao activitySummaryDao, FitnessDatabase fitnessDatabase, Date createdDate, AppExecutors appExecutors, PagingRequestHelper.Listener listener, Calendar mStartCalendar) {
        Intrinsics.checkParameterIsNotNull(summariesRepository, "summariesRepository");
        Intrinsics.checkParameterIsNotNull(fitnessHelper, "fitnessHelper");
        Intrinsics.checkParameterIsNotNull(fitnessDataRepository, "fitnessDataRepository");
        Intrinsics.checkParameterIsNotNull(activitySummaryDao, "activitySummaryDao");
        Intrinsics.checkParameterIsNotNull(fitnessDatabase, "fitnessDatabase");
        Intrinsics.checkParameterIsNotNull(createdDate, "createdDate");
        Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(mStartCalendar, "mStartCalendar");
        this.summariesRepository = summariesRepository;
        this.fitnessHelper = fitnessHelper;
        this.fitnessDataRepository = fitnessDataRepository;
        this.activitySummaryDao = activitySummaryDao;
        this.fitnessDatabase = fitnessDatabase;
        this.createdDate = createdDate;
        this.appExecutors = appExecutors;
        this.listener = listener;
        this.mStartCalendar = mStartCalendar;
        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Date, ActivitySummary> create() {
        SummariesRepository summariesRepository = this.summariesRepository;
        ActivityStepHelper activityStepHelper = this.fitnessHelper;
        FitnessDataRepository fitnessDataRepository = this.fitnessDataRepository;
        ActivitySummaryDao activitySummaryDao = this.activitySummaryDao;
        FitnessDatabase fitnessDatabase = this.fitnessDatabase;
        Date date = this.createdDate;
        ActivitySummaryLocalDataSource activitySummaryLocalDataSource = new ActivitySummaryLocalDataSource(summariesRepository, activityStepHelper, fitnessDataRepository, activitySummaryDao, fitnessDatabase, date, this.appExecutors, this.listener, this.mStartCalendar);
        this.localDataSource = activitySummaryLocalDataSource;
        this.sourceLiveData.postValue(activitySummaryLocalDataSource);
        ActivitySummaryLocalDataSource dataSource = this.localDataSource;
        if (dataSource != null) {
            return dataSource;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Null until the first create() call, or after setLocalDataSource stores null.
     */
    public final ActivitySummaryLocalDataSource getLocalDataSource() {
        return this.localDataSource;
    }

    public final MutableLiveData<ActivitySummaryLocalDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

    /**
     * Overwrites the stored source without posting to sourceLiveData, so observers are not told of
     * this change, and the source the paging library already holds is unaffected.
     */
    public final void setLocalDataSource(ActivitySummaryLocalDataSource activitySummaryLocalDataSource) {
        this.localDataSource = activitySummaryLocalDataSource;
    }
}
