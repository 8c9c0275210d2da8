/*
 * Paging DataSource.Factory that builds WorkoutSessionLocalDataSource instances from the
 * repository, both DAOs, the database, a fixed date, the executors and a paging listener, all
 * passed through unchanged. Each create() call builds a new source, stores it as the current one
 * and posts it through sourceLiveData. Code holding the factory can therefore reach whichever
 * source the paging list is using at the moment.
 */
package com.portfolio.platform.data.source.local.diana.workout;

import androidx.lifecycle.MutableLiveData;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import androidx.paging.DataSource;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.data.source.WorkoutSessionRepository;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.helper.PagingRequestHelper;

import java.util.Date;

public final class WorkoutSessionDataSourceFactory extends DataSource.Factory<Long, WorkoutSession> {
    private final AppExecutors appExecutors;
    private final Date currentDate;
    private final FitnessDataDao fitnessDataDao;
    private final PagingRequestHelper.Listener listener;
    /**
     * Replaced on every create() and also writable through setLocalDataSource, so it can differ
     * from the value last posted to sourceLiveData.
     */
    private WorkoutSessionLocalDataSource localDataSource;
    private final MutableLiveData<WorkoutSessionLocalDataSource> sourceLiveData;
    private final WorkoutDao workoutDao;
    private final FitnessDatabase workoutDatabase;
    private final WorkoutSessionRepository workoutSessionRepository;

    public WorkoutSessionDataSourceFactory(WorkoutSessionRepository workoutSessionRepository, FitnessDataDao fitnessDataDao, WorkoutDao workoutDao, FitnessDatabase workoutDatabase, Date currentDate, AppExecutors appExecutors, PagingRequestHelper.Listener listener) {
        this.workoutSessionRepository = workoutSessionRepository;
        this.fitnessDataDao = fitnessDataDao;
        this.workoutDao = workoutDao;
        this.workoutDatabase = workoutDatabase;
        this.currentDate = currentDate;
        this.appExecutors = appExecutors;
        this.listener = listener;
        // Holds no value until the first create() call.
        this.sourceLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<WorkoutSessionLocalDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

    @Override
    public DataSource<Long, WorkoutSession> create() {
        // A new instance is built each time because a paging DataSource cannot be reused once it
        // has been invalidated.
        this.localDataSource = new WorkoutSessionLocalDataSource(this.workoutSessionRepository, this.fitnessDataDao, this.workoutDao, this.workoutDatabase, this.currentDate, this.appExecutors, this.listener);
        // postValue is used because create() may run off the main thread. Observers receive the
        // value later on the main thread, and if two sources are posted before dispatch, only the
        // newer one is delivered.
        this.sourceLiveData.postValue(this.localDataSource);
        WorkoutSessionLocalDataSource workoutSessionLocalDataSource = this.localDataSource;
        return workoutSessionLocalDataSource;
    }

    /**
     * Returns null until create() has run at least once.
     */
    public final WorkoutSessionLocalDataSource getLocalDataSource() {
        return this.localDataSource;
    }

    public final void setLocalDataSource(WorkoutSessionLocalDataSource workoutSessionLocalDataSource) {
        this.localDataSource = workoutSessionLocalDataSource;
    }
}
