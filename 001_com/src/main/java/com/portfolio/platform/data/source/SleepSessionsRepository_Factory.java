/*
 * Builds SleepSessionsRepository from four dependencies: a SleepDao, an ApiServiceV2, a
 * SleepDatabase and a FitnessDataDao. Calling get() resolves each provider and passes the results
 * to the repository constructor in that fixed order, creating a new repository each time.
 * newSleepSessionsRepository does the same from instances that are already resolved. No null check
 * is applied to the result, because a constructor cannot return null.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;
import com.portfolio.platform.data.source.remote.ApiServiceV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepSessionsRepository_Factory
  implements Factory<SleepSessionsRepository>
{
  /**
   * Fields are declared in a different order from the constructor parameters. Only the parameter
   * order matters for wiring.
   */
  private final Provider<ApiServiceV2> mApiServiceProvider;
  private final Provider<FitnessDataDao> mFitnessDataDaoProvider;
  private final Provider<SleepDao> mSleepDaoProvider;
  private final Provider<SleepDatabase> mSleepDatabaseProvider;
  
  /**
   * Parameters run sleepDao, apiService, sleepDatabase, fitnessDataDao. create, provideInstance
   * and newSleepSessionsRepository use the same order, and it must match the repository
   * constructor.
   */
  public SleepSessionsRepository_Factory(Provider<SleepDao> sleepDaoProvider, Provider<ApiServiceV2> apiServiceProvider, Provider<SleepDatabase> sleepDatabaseProvider, Provider<FitnessDataDao> fitnessDataDaoProvider)
  {
    mSleepDaoProvider = sleepDaoProvider;
    mApiServiceProvider = apiServiceProvider;
    mSleepDatabaseProvider = sleepDatabaseProvider;
    mFitnessDataDaoProvider = fitnessDataDaoProvider;
  }
  
  public static SleepSessionsRepository_Factory create(Provider<SleepDao> sleepDaoProvider, Provider<ApiServiceV2> apiServiceProvider, Provider<SleepDatabase> sleepDatabaseProvider, Provider<FitnessDataDao> fitnessDataDaoProvider)
  {
    return new SleepSessionsRepository_Factory(sleepDaoProvider, apiServiceProvider, sleepDatabaseProvider, fitnessDataDaoProvider);
  }
  
  public static SleepSessionsRepository newSleepSessionsRepository(SleepDao sleepDao, ApiServiceV2 apiService, SleepDatabase sleepDatabase, FitnessDataDao fitnessDataDao)
  {
    return new SleepSessionsRepository(sleepDao, apiService, sleepDatabase, fitnessDataDao);
  }
  
  public static SleepSessionsRepository provideInstance(Provider<SleepDao> sleepDaoProvider, Provider<ApiServiceV2> apiServiceProvider, Provider<SleepDatabase> sleepDatabaseProvider, Provider<FitnessDataDao> fitnessDataDaoProvider)
  {
    // Providers are resolved left to right, so the SleepDao is obtained before the ApiServiceV2,
    // SleepDatabase and FitnessDataDao.
    return new SleepSessionsRepository(sleepDaoProvider.get(), apiServiceProvider.get(), sleepDatabaseProvider.get(), fitnessDataDaoProvider.get());
  }
  
  @Override
  public SleepSessionsRepository get()
  {
    // Fields are passed in constructor order, not in the order they are declared.
    return provideInstance(mSleepDaoProvider, mApiServiceProvider, mSleepDatabaseProvider, mFitnessDataDaoProvider);
  }
}
