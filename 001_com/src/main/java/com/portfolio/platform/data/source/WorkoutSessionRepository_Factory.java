/*
 * Builds WorkoutSessionRepository objects for Dagger injection from a WorkoutDao, a FitnessDataDao
 * and an ApiServiceV2. The factory stores the three providers, and get() forwards them to the
 * static provideInstance, which resolves one value from each and passes them to the constructor.
 * create() builds the factory from providers. newWorkoutSessionRepository constructs the
 * repository directly from objects the caller supplies.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.remote.ApiServiceV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutSessionRepository_Factory implements Factory<WorkoutSessionRepository> {
  private final Provider<WorkoutDao> mWorkoutDaoProvider;

  private final Provider<FitnessDataDao> mFitnessDataDaoProvider;

  private final Provider<ApiServiceV2> mApiServiceProvider;

  public WorkoutSessionRepository_Factory(Provider<WorkoutDao> mWorkoutDaoProvider,
      Provider<FitnessDataDao> mFitnessDataDaoProvider,
      Provider<ApiServiceV2> mApiServiceProvider) {
    this.mWorkoutDaoProvider = mWorkoutDaoProvider;
    this.mFitnessDataDaoProvider = mFitnessDataDaoProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public WorkoutSessionRepository get() {
    // Each call returns a fresh repository. Whether the two DAOs and the API service are shared
    // across repositories is decided by the bindings behind the providers, not here.
    return provideInstance(mWorkoutDaoProvider, mFitnessDataDaoProvider, mApiServiceProvider);
  }

  public static WorkoutSessionRepository_Factory create(Provider<WorkoutDao> mWorkoutDaoProvider,
      Provider<FitnessDataDao> mFitnessDataDaoProvider,
      Provider<ApiServiceV2> mApiServiceProvider) {
    return new WorkoutSessionRepository_Factory(mWorkoutDaoProvider, mFitnessDataDaoProvider, mApiServiceProvider);
  }

  public static WorkoutSessionRepository provideInstance(
      Provider<WorkoutDao> mWorkoutDaoProvider, Provider<FitnessDataDao> mFitnessDataDaoProvider,
      Provider<ApiServiceV2> mApiServiceProvider) {
    // Arguments are resolved in constructor order: workout DAO, fitness DAO, then API service. If
    // one provider throws, construction stops and later providers are not asked.
    return new WorkoutSessionRepository(mWorkoutDaoProvider.get(), mFitnessDataDaoProvider.get(), mApiServiceProvider.get());
  }

  public static WorkoutSessionRepository newWorkoutSessionRepository(WorkoutDao mWorkoutDao,
      FitnessDataDao mFitnessDataDao, ApiServiceV2 mApiService) {
    return new WorkoutSessionRepository(mWorkoutDao, mFitnessDataDao, mApiService);
  }
}
