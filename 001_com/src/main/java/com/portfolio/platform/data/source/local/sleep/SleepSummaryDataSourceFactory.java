/*
 * Supplies the paging library with SleepSummaryLocalDataSource instances keyed by Date. The
 * constructor stores the repositories, DAO, database, dates, executors and listener, and every
 * create() passes all of them into a fresh source. Each new source is remembered in localSource
 * and posted to sourceLiveData, so observers can reach whichever source is current.
 */
package com.portfolio.platform.data.source.local.sleep;

import androidx.lifecycle.MutableLiveData;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.SleepSummary;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.helper.PagingRequestHelper;

import java.util.Calendar;
import java.util.Date;

public final class SleepSummaryDataSourceFactory extends DataSource.Factory<Date, SleepSummary> {
    /**
     * The source most recently built by create(). It is null before the first call and is replaced
     * on each later call.
     */
    private SleepSummaryLocalDataSource localSource;
    private final AppExecutors mAppExecutors;
    private final Date mCreatedDate;
    private final FitnessDataRepository mFitnessDataRepository;
    private final PagingRequestHelper.Listener mListener;
    private final SleepDao mSleepDao;
    private final SleepDatabase mSleepDatabase;
    private final SleepSessionsRepository mSleepSessionsRepository;
    private final SleepSummariesRepository mSleepSummariesRepository;
    /**
     * This same Calendar instance is handed to every source this factory creates.
     */
    private final Calendar mStartCalendar;
    private final MutableLiveData<SleepSummaryLocalDataSource> sourceLiveData;

    public SleepSummaryDataSourceFactory(SleepSummariesRepository mSleepSummariesRepository,
            SleepSessionsRepository mSleepSessionsRepository, FitnessDataRepository mFitnessDataRepository,
            SleepDao mSleepDao, SleepDatabase mSleepDatabase, Date mCreatedDate, AppExecutors mAppExecutors,
            PagingRequestHelper.Listener mListener, Calendar mStartCalendar) {
        // Each check throws, naming the parameter, if a null argument arrives from Java callers.
        Intrinsics.checkParameterIsNotNull(mSleepSummariesRepository, "mSleepSummariesRepository");
        Intrinsics.checkParameterIsNotNull(mSleepSessionsRepository, "mSleepSessionsRepository");
        Intrinsics.checkParameterIsNotNull(mFitnessDataRepository, "mFitnessDataRepository");
        Intrinsics.checkParameterIsNotNull(mSleepDao, "mSleepDao");
        Intrinsics.checkParameterIsNotNull(mSleepDatabase, "mSleepDatabase");
        Intrinsics.checkParameterIsNotNull(mCreatedDate, "mCreatedDate");
        Intrinsics.checkParameterIsNotNull(mAppExecutors, "mAppExecutors");
        Intrinsics.checkParameterIsNotNull(mListener, "mListener");
        Intrinsics.checkParameterIsNotNull(mStartCalendar, "mStartCalendar");
        this.mSleepSummariesRepository = mSleepSummariesRepository;
        this.mSleepSessionsRepository = mSleepSessionsRepository;
        this.mFitnessDataRepository = mFitnessDataRepository;
        this.mSleepDao = mSleepDao;
        this.mSleepDatabase = mSleepDatabase;
        this.mCreatedDate = mCreatedDate;
        this.mAppExecutors = mAppExecutors;
        this.mListener = mListener;
        this.mStartCalendar = mStartCalendar;
        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Date, SleepSummary> create() {
        // Paging calls create() again after every invalidation, so each call builds a new source
        // rather than reusing the old one.
        this.localSource = new SleepSummaryLocalDataSource(this.mSleepSummariesRepository, this.mSleepSessionsRepository, this.mFitnessDataRepository, this.mSleepDao, this.mSleepDatabase, this.mCreatedDate, this.mAppExecutors, this.mListener, this.mStartCalendar);
        // postValue delivers on the main thread later, so observers may see the new source after
        // create() returns. If several sources are created in quick succession, only the latest
        // may be delivered.
        this.sourceLiveData.postValue(this.localSource);
        SleepSummaryLocalDataSource sleepSummaryLocalDataSource = this.localSource;
        if (sleepSummaryLocalDataSource == null) {
            Intrinsics.throwNpe();
        }
        return (DataSource) sleepSummaryLocalDataSource;
    }

    public final SleepSummaryLocalDataSource getLocalSource() {
        return this.localSource;
    }

    public final MutableLiveData<SleepSummaryLocalDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

    /**
     * Replaces localSource without posting to sourceLiveData, so after this call the two can refer
     * to different sources.
     */
    public final void setLocalSource(SleepSummaryLocalDataSource sleepSummaryLocalDataSource) {
        this.localSource = sleepSummaryLocalDataSource;
    }
}
