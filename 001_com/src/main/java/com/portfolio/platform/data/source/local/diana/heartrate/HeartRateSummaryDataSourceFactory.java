/*
 * Builds each paged source of daily heart-rate summaries from one fixed set of constructor
 * arguments, so every source made after an invalidation starts from the same creation date and the
 * same Calendar. create returns the new source to the paging library and also hands it to whoever
 * holds this factory. The field keeps only the latest source.
 */
package com.portfolio.platform.data.source.local.diana.heartrate;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary;
import com.portfolio.platform.data.source.FitnessDataRepository;
import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.helper.PagingRequestHelper;
import com.solrerio.blesdk.obfuscated.AppExecutors;

import java.util.Calendar;
import java.util.Date;

/**
 * Paging factory that builds a HeartRateSummaryLocalDataSource keyed by Date, as
 * HeartRateSummaryRepository.getSummariesPaging asks for it. It keeps the newest source, reachable
 * directly or through sourceLiveData.
 */
public final class HeartRateSummaryDataSourceFactory extends DataSource.Factory<Date, DailyHeartRateSummary> {
    /**
     * Null until create first runs; after that, each call replaces it with the source just made.
     */
    private HeartRateSummaryLocalDataSource localDataSource;
    private final HeartRateSummaryRepository mSummariesRepository;
    private final FitnessDataRepository mFitnessDataRepository;
    private final HeartRateDailySummaryDao mHeartRateSummaryDao;
    private final FitnessDatabase mFitnessDatabase;
    /**
     * Passed unchanged to every source that create builds.
     */
    private final Date mCreatedDate;
    private final AppExecutors mAppExecutors;
    private final PagingRequestHelper.Listener mListener;
    /**
     * The same Calendar object is handed to each source; it is not copied.
     */
    private final Calendar mStartCalendar;
    /**
     * Observers get each new source through this, for example to reach the latest one after a
     * refresh.
     */
    private final MutableLiveData<HeartRateSummaryLocalDataSource> sourceLiveData = new MutableLiveData<>();

    public HeartRateSummaryDataSourceFactory(HeartRateSummaryRepository summariesRepository,
            FitnessDataRepository fitnessDataRepository, HeartRateDailySummaryDao heartRateSummaryDao,
            FitnessDatabase fitnessDatabase, Date createdDate, AppExecutors appExecutors,
            PagingRequestHelper.Listener listener, Calendar startCalendar) {
        this.mSummariesRepository = summariesRepository;
        this.mFitnessDataRepository = fitnessDataRepository;
        this.mHeartRateSummaryDao = heartRateSummaryDao;
        this.mFitnessDatabase = fitnessDatabase;
        this.mCreatedDate = createdDate;
        this.mAppExecutors = appExecutors;
        this.mListener = listener;
        this.mStartCalendar = startCalendar;
    }

    @Override
    public DataSource<Date, DailyHeartRateSummary> create() {
        localDataSource = new HeartRateSummaryLocalDataSource(mSummariesRepository, mFitnessDataRepository,
                mHeartRateSummaryDao, mFitnessDatabase, mCreatedDate, mAppExecutors, mListener, mStartCalendar);
        // postValue works from any thread, which create may run on. If several sources are posted
        // before the main thread runs, observers may see only the last one.
        sourceLiveData.postValue(localDataSource);
        return localDataSource;
    }

    public HeartRateSummaryLocalDataSource getLocalDataSource() {
        // Null if create has not run yet.
        return localDataSource;
    }

    public MutableLiveData<HeartRateSummaryLocalDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
